/*
 * Click listener that closes ScreenShotActivity on any click, without asking for confirmation.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ScreenShotActivity;

public class ScreenShotCloseListener implements View.OnClickListener {
    final ScreenShotActivity activity;

    public ScreenShotCloseListener(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
