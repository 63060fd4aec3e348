/*
 * Shows a loading dialog with a spinning icon above one line of text, over a dimmed screen. The
 * layout is inflated in the constructor, so setMessage and setLoadingVisible can be called right
 * after construction. The icon is shown only while the window has focus, and its animation is
 * cleared when the window detaches.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.loading.CommonLoadingCircle;

/**
 * A loading dialog.
 * <pre>
 *  ----------------------------------
 *  |                                |
 *  |               (Loading Icon)   |
 *  |                                |
 *  |             (Loading text)     |
 *  |                                |
 *  ----------------------------------
 * </pre>
 *
 */
public class LoadingDialog extends SafeDialog {
    private TextView messageView;
    private CommonLoadingCircle loadingIcon;
    
    public LoadingDialog(Context context) {
        super(context, StyleIds.common_dialog);
        
        // A dim amount of 0.5 only takes effect together with FLAG_DIM_BEHIND, and the changed
        // attributes must be written back with setAttributes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        
        // A touch outside the dialog does not close it, so it stays up until the caller dismisses
        // it.
        setCanceledOnTouchOutside(false);
        
        initViews();
    }

    private void initViews(){
        setContentView(LayoutIds.inner_common_dialog_loading_b3);

        messageView = (TextView) findViewById(ViewIds.common_loading_text);
        loadingIcon = (CommonLoadingCircle) findViewById(ViewIds.common_loading_icon);
    }

    public void setMessage(int msgId) {
        setMessage(getContext().getString(msgId));
    }

    public void setMessage(CharSequence msg) {
        messageView.setText(msg);
    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingIcon.setVisibility(View.VISIBLE);
        } else {
            loadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus hides the icon with GONE, and regaining focus shows it again.
        setLoadingVisible(hasFocus);
    }

    @Override
    public void onDetachedFromWindow() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }

        super.onDetachedFromWindow();
    }
}
