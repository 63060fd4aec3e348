/*
 * Cancel listener that finishes the update screen through UpdateScreen.finishScreen whenever the
 * dialog it was set on is cancelled by the user.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelScreenOptionListener implements DialogInterface.OnCancelListener {
    final UpdateScreen screen;

    public CancelScreenOptionListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
