/*
 * Button listener that cancels the TextNoticeDialog passed in with the update screen, so the
 * dialog's cancel handling runs rather than a plain dismiss.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelDialogButtonListener implements View.OnClickListener {
    final UpdateScreen screen;
    final TextNoticeDialog dialog;

    public CancelDialogButtonListener(UpdateScreen screen, TextNoticeDialog textNoticeDialog) {
        super();
        this.screen = screen;
        dialog = textNoticeDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
