/*
 * Cancel handler that passes any cancel of its dialog on to UpdateScreen.finishScreen, so the
 * update screen closes together with the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelScreenHandler implements DialogInterface.OnCancelListener {
    final UpdateScreen screen;

    public CancelScreenHandler(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
