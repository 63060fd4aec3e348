/*
 * Sets the activity's action button text to the mDone string resource when run.
 */
package unnamed;

import com.qihoo.wifi.speed.opt.WifiOptActivity;

public class StatusTextRunnable implements Runnable {
    final WifiOptActivity activity;

    public StatusTextRunnable(WifiOptActivity optActivity) {
        activity = optActivity;
    }

    public void run() {
        WifiOptActivity.getActionButton(activity).setText(activity.getString(R.string.mDone));
    }
}
