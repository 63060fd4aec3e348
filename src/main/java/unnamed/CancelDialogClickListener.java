/*
 * Click listener that cancels its TextNoticeDialog when the view is clicked, so the dialog closes
 * through its cancel path instead of a dismiss.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelDialogClickListener implements View.OnClickListener {
    final UpdateScreen screen;
    final TextNoticeDialog dialog;

    public CancelDialogClickListener(UpdateScreen screen, TextNoticeDialog textNoticeDialog) {
        super();
        this.screen = screen;
        dialog = textNoticeDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
