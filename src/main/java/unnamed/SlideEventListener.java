package unnamed;

import android.content.Intent;
import android.net.NetworkInfo;

import com.qihoo.wifi.fragment.SlideFragment;

/**
 * Hands Wi-Fi events to a slide fragment: the Wi-Fi state to onStateChanged, a change of the
 * Wi-Fi connection to onInfoChanged.
 */
public class SlideEventListener implements WatchListener {
	final SlideFragment fragment;

	public SlideEventListener(SlideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWifiState(int state) {
		fragment.onStateChanged(state);
	}

	@Override
	public void onNetworkState(NetworkInfo info) {
		fragment.onInfoChanged();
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
