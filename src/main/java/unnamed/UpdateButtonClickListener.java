/*
 * Click handler for the update button that picks the next step from NetworkStatus.getNetworkType.
 * Type 1 starts the update at once, 99 shows the no-network dialog, and any other type shows the
 * mobile-network dialog instead.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class UpdateButtonClickListener implements View.OnClickListener {
    final UpdateScreen screen;

    public UpdateButtonClickListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        switch(NetworkStatus.getNetworkType(screen)) {
            case 1: {
                UpdateScreen.startUpdate(screen);
                break;
            }
            case 99: {
                UpdateScreen.showNoNetworkDialog(screen);
                break;
            }
            default: {
                UpdateScreen.showMobileNetworkDialog(screen);
            }
        }
    }
}
