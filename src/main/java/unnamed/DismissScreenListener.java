/*
 * Dismiss listener that ties the update screen's lifetime to its dialog: every dismiss of that
 * dialog calls UpdateScreen.finishScreen on the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DismissScreenListener implements DialogInterface.OnDismissListener {
    final UpdateScreen screen;

    public DismissScreenListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
