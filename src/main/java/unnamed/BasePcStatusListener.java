package unnamed;

import android.content.Intent;
import android.net.NetworkInfo;

import com.qihoo.wifi.activity.BasePCActivity;

/**
 * Closes a PC screen when the network to the PC drops.
 */
public class BasePcStatusListener implements WatchListener {
	final BasePCActivity activity;

	public BasePcStatusListener(BasePCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWifiState(int state) {
	}

	/** A disconnected network ends the session: the screen closes. */
	@Override
	public void onNetworkState(NetworkInfo info) {
		if (info != null && !info.isConnected()) {
			BasePCActivity.disconnect(activity, true);
		}
	}

	@Override
	public void onSupplicantState(Intent intent) {
	}

	@Override
	public void onRssiChanged() {
	}

	@Override
	public void onScan() {
	}
}
