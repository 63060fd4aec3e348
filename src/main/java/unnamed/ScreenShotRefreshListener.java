/*
 * Click listener for the refresh button. It starts a new screenshot fetch through
 * ScreenShotActivity.fetchScreenshot.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ScreenShotActivity;

public class ScreenShotRefreshListener implements View.OnClickListener {
    final ScreenShotActivity activity;

    public ScreenShotRefreshListener(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void onClick(View view) {
        ScreenShotActivity.fetchScreenshot(activity);
    }
}
