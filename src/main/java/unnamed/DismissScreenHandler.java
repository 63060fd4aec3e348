/*
 * Dialog dismiss handler that closes the stored update screen through UpdateScreen.finishScreen,
 * so dismissing the dialog for any reason also ends the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DismissScreenHandler implements DialogInterface.OnDismissListener {
    final UpdateScreen screen;

    public DismissScreenHandler(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
