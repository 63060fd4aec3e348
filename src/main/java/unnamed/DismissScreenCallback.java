/*
 * Dismiss listener that finishes the update screen through UpdateScreen.finishScreen whenever its
 * dialog is dismissed, whether by a button, a cancel or code.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DismissScreenCallback implements DialogInterface.OnDismissListener {
    final UpdateScreen screen;

    public DismissScreenCallback(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
