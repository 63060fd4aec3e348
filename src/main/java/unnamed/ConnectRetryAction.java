package unnamed;

import android.content.Intent;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * The recommended game is installed: starts it (its package is the game's url), then leaves.
 */
public class ConnectRetryAction implements Runnable {
    final TransparentActivity activity;

    public ConnectRetryAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(TransparentActivity.getGameInfo(activity).url);
        if (launch != null) {
            activity.startActivity(launch);
        }
        activity.finish();
    }
}
