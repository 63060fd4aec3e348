/*
 * Cancel callback that ends the update screen by calling UpdateScreen.finishScreen whenever the
 * dialog it is attached to reports a cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class CancelScreenCallback implements DialogInterface.OnCancelListener {
    final UpdateScreen screen;

    public CancelScreenCallback(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        UpdateScreen.finishScreen(screen);
    }
}
