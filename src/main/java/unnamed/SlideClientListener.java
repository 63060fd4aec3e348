package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.qihoo.wifi.fragment.SlideFragment;

/**
 * Hands each new Wi-Fi scan result list to a slide fragment's onListUpdated.
 */
public class SlideClientListener implements WatchListener {
	final SlideFragment fragment;

	public SlideClientListener(SlideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScan() {
		if (fragment.getActivity() != null) {
			WifiManager wifiManager = (WifiManager) fragment.getActivity().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			fragment.onListUpdated(wifiManager.getScanResults());
		}
	}

	@Override
	public void onWifiState(int state) {
	}

	@Override
	public void onNetworkState(NetworkInfo info) {
	}

	@Override
	public void onSupplicantState(Intent intent) {
	}

	@Override
	public void onRssiChanged() {
	}
}
