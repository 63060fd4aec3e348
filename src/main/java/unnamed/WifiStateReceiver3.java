/*
 * Closes the WifiOptActivity when connectivity is lost, showing the mWifiStatus string as a short
 * toast first.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.qihoo.wifi.speed.opt.WifiOptActivity;

public class WifiStateReceiver3 extends BroadcastReceiver {
    final WifiOptActivity activity;

    public WifiStateReceiver3(WifiOptActivity optActivity) {
        activity = optActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast delivered here triggers the check, since the intent's action is not read;
        // a device that is still connected leaves the activity open.
        if (!NetworkChecker2.isConnected(context)) {
            String mWifiStatus = activity.getString(R.string.mWifiStatus);

            Toast.makeText(context, mWifiStatus, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
