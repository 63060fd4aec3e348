package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase;
import com.qihoo360.mobilesafe.common.ui.other.CommonProgressBar;

/**
 * A progress-type dialog.
 * <pre>
 *  ----------------------------------
 *  |           Title Area           |
 *  ----------------------------------
 *  |       Progress Message         |
 *  ----------------------------------
 *  |      Progress Indicator        |
 *  ----------------------------------
 *  |          Buttons Area          |
 *  ----------------------------------
 * </pre>
 * @see #setContentText(CharSequence)
 * @see #setContentText(int)
 * @see #setProgress(int)
 *
 */
public class ProgressNoticeDialog extends CommonDialogNoticeBase {
    private CommonProgressBar progressBar;
    private TextView messageView;
    
    /**
     * The styles are applied once the base constructor has returned.
     */
    public ProgressNoticeDialog(Context context, TitleStyle titleStyle, ButtonStyle buttonStyle) {
        super(context);

        setTitleStyle(titleStyle);
        setButtonStyle(buttonStyle);
    }

    @Override
    public void initContentViews() {
        // After the base setup, the progress layout replaces the content area. Both fields come
        // from it, so setContentText, setProgress and setProgressVisible all depend on this having
        // run.
        super.initContentViews();

        // Use a custom layout
        setContentArea(LayoutIds.inner_common_dialog_progress_a3);

        // The notice message text view and the progress bar.
        messageView = (TextView) findViewById(ViewIds.common_dialog_center_text);
        progressBar = (CommonProgressBar) findViewById(ViewIds.common_dialog_progress_bar);
        // The 6 dp value is converted to pixels for the screen density, for example 18 px at
        // density 3.0. updateUI then applies the new colors.
        progressBar.setUIColorAndCorner(
            ColorResourceIds.inner_common_bg_color_7,
            ColorResourceIds.inner_common_bg_color_5,
            CommonUtils.dp2px(getContext(), 6.0F),
            0);
        progressBar.updateUI();
    }

    @Override
    public void setContentText(int textId) {
        setContentText(getContext().getString(textId));
    }

    @Override
    public void setContentText(CharSequence msg) {
        messageView.setText(msg);
    }

    /**
     * Sets progress bar's value.
     * @param progress the progress bar's value in percentage.
     */
    public void setProgress(int progress) {
        // Clamps the value to 0..100: -5 becomes 0 and 150 becomes 100.
        if (progress < 0)
            progress = 0;
        if (progress > 100)
            progress = 100;
        progressBar.setUIProgress(progress);
    }

    /**
     * Sets progress bar's visibility.
     * @param isVisible the progress bar's visibility
     */
    public void setProgressVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden bar takes up no layout space.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
