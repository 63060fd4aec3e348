/*
 * Click handler that dismisses the notice dialog first and only then calls
 * UpdateScreen.onNoticeDismissed, so the screen reacts after the dialog is already gone.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DismissDialogClickListener implements View.OnClickListener {
    final UpdateScreen screen;
    final TextNoticeDialog dialog;

    public DismissDialogClickListener(UpdateScreen screen, TextNoticeDialog textNoticeDialog) {
        super();
        this.screen = screen;
        dialog = textNoticeDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        UpdateScreen.onNoticeDismissed(screen);
    }
}
