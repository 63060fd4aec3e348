package unnamed;

import com.qihoo.wifi.fragment.WiFiFragment;

/**
 * Asks the PC for the Wi-Fi figures every 5 s while the Wi-Fi page is resumed.
 */
public class WifiRefreshTask implements Runnable {
	final WiFiFragment fragment;

	public WifiRefreshTask(WiFiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (WiFiFragment.isResumed(fragment)) {
			WiFiFragment.refresh(fragment);
			WiFiFragment.getHandler(fragment).postDelayed(this, 5000L);
		}
	}
}
