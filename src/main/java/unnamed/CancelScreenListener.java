/*
 * Listener that reacts to its dialog being cancelled by finishing the update screen through
 * UpdateScreen.finishScreen with the screen it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelScreenListener implements DialogInterface.OnCancelListener {
    final UpdateScreen screen;

    public CancelScreenListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
