/*
 * Dialog cancel listener that closes the whole update screen through UpdateScreen.finishScreen as
 * soon as the dialog it is registered on is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelScreenAction implements DialogInterface.OnCancelListener {
    final UpdateScreen screen;

    public CancelScreenAction(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
