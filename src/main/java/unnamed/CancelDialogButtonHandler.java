/*
 * Click handler that calls cancel on the TextNoticeDialog it was built with, so the button closes
 * that dialog through its cancel path rather than a dismiss.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelDialogButtonHandler implements View.OnClickListener {
    final UpdateScreen screen;
    final TextNoticeDialog dialog;

    public CancelDialogButtonHandler(UpdateScreen screen, TextNoticeDialog textNoticeDialog) {
        super();
        this.screen = screen;
        dialog = textNoticeDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
