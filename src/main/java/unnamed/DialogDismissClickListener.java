/*
 * Click handler that starts the update through UpdateScreen.startUpdate and then dismisses the
 * notice dialog. The dismiss is skipped if UiUtils reports that the screen activity has already
 * finished by the time startUpdate returns.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DialogDismissClickListener implements View.OnClickListener {
    final UpdateScreen screen;
    final TextNoticeDialog dialog;

    public DialogDismissClickListener(UpdateScreen screen, TextNoticeDialog textNoticeDialog) {
        super();
        this.screen = screen;
        dialog = textNoticeDialog;
    }

    @Override
    public void onClick(View view) {
        UpdateScreen.startUpdate(screen);
        if (!UiUtils.isActivityFinished(screen)) {
            dialog.dismiss();
        }
    }
}
