/*
 * Broadcast receiver that ends the speed test when connectivity is lost: it shows a disconnect
 * toast, asks the activity to cancel, then finishes the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class NetworkStateReceiver extends BroadcastReceiver {
	
	final SpeedDetectActivity activity;

	public NetworkStateReceiver(SpeedDetectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(! NetworkChecker2.isNetworkAvailable(context)) {
			Toast.makeText(activity, activity.getString(R.string.network_disconnect), Toast.LENGTH_SHORT).show();
			// Cancelling before finishing lets the download and probe loops, which poll
			// isCancelled and isFinished, stop reading.
			SpeedDetectActivity.requestCancel(activity);
			activity.finish();
		}
	}
}
