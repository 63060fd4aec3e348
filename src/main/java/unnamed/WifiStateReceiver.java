package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Iterator;

class WifiStateReceiver extends BroadcastReceiver {
	final WatchServiceMgr owner;

	WifiStateReceiver(WatchServiceMgr owner) {
		this.owner = owner;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
			int state = intent.getIntExtra("wifi_state", 1);
			if (state == 1) {
				owner.wifiInfo = null;
				owner.detailedState = NetworkInfo.DetailedState.DISCONNECTED;
			}

			Iterator iterator = owner.statusListeners.iterator();
			while (iterator.hasNext()) {
				((WatchListener)iterator.next()).onWifiState(state);
			}

		} else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
			NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				owner.wifiInfo = owner.wifiManager.getConnectionInfo();
				owner.detailedState = networkInfo.getDetailedState();

				Iterator iterator = owner.statusListeners.iterator();
				while (iterator.hasNext()) {
					((WatchListener)iterator.next()).onNetworkState(networkInfo);
				}
			}

		} else if ("android.net.wifi.SCAN_RESULTS".equals(action)) {
			Iterator iterator = owner.statusListeners.iterator();
			while (iterator.hasNext()) {
				((WatchListener)iterator.next()).onScan();
			}

		} else if ("android.net.wifi.supplicant.STATE_CHANGE".equals(action)) {
			Iterator iterator = owner.statusListeners.iterator();
			while (iterator.hasNext()) {
				((WatchListener)iterator.next()).onSupplicantState(intent);
			}
		} else if ("android.net.wifi.RSSI_CHANGED".equals(action)) {
			owner.wifiInfo = owner.wifiManager.getConnectionInfo();
			Iterator iterator = owner.statusListeners.iterator();
			while (iterator.hasNext()) {
				((WatchListener)iterator.next()).onRssiChanged();
			}
		}

	}
}
