/*
 * Click handler that closes the update screen by calling UpdateScreen.finishScreen on the screen
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class ScreenCloseButtonHandler implements View.OnClickListener {
    final UpdateScreen screen;

    public ScreenCloseButtonHandler(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        UpdateScreen.finishScreen(screen);
    }
}
