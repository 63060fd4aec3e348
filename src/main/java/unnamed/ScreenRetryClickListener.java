/*
 * Click handler that asks the update screen to run its update again by calling
 * UpdateScreen.retryUpdate with the stored screen.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class ScreenRetryClickListener implements View.OnClickListener {
    final UpdateScreen screen;

    public ScreenRetryClickListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        UpdateScreen.retryUpdate(screen);
    }
}
