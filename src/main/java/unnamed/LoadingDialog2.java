/*
 * Centered dialog created through static factories that also store it in the shared static
 * instance. The instance methods showMessage and setMessage act on that shared instance, not on
 * this. showMessage hides the view with id loading, shows the dialog and posts a
 * LoadingDialogDismissRunnable that dismisses it after 2 seconds.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog2 extends Dialog {

    /**
     * Holds the most recently created dialog; each factory call overwrites it. The delayed dismiss
     * runnable clears it only if it still refers to that dialog.
     */
    static LoadingDialog2 instance = null;

    public LoadingDialog2(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog2 createWithLayout(Context context, int layoutId) {

        instance = new LoadingDialog2(context, R.style.MyProgressDialog);
        instance.setContentView(layoutId);

        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    public static LoadingDialog2 create(Context context) {
        instance = new LoadingDialog2(context, R.style.MyProgressDialog);
        instance.setContentView(R.layout.progress_dialog);

        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void showMessage(String message) {
        // Looks views up in the static instance; that differs from this once another factory call
        // has run. A missing view is skipped.
        TextView tv = (TextView) instance.findViewById(R.id.txtMessage);
        if (tv != null) {
            tv.setText(message);
        }

        View loading = instance.findViewById(R.id.loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        show();

        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new LoadingDialogDismissRunnable(this), 2000);
    }

    public LoadingDialog2 setMessage(String message) {
        TextView tv = (TextView) instance.findViewById(R.id.txtMessage);
        if (tv != null) {
            tv.setText(message);
        }

        return instance;
    }
}
