/*
 * Close-button listener that calls UpdateScreen.finishScreen with its stored screen, ending the
 * update screen on any click.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class ScreenCloseButtonListener implements View.OnClickListener {
    final UpdateScreen screen;

    public ScreenCloseButtonListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        UpdateScreen.finishScreen(screen);
    }
}
