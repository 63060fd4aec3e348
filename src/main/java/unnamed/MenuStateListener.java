package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.wifi.fragment.MenuFragment;

/**
 * Updates the first side-menu row for the PC session's new state, on the UI thread.
 */
public class MenuStateListener implements StateListener {
	final MenuFragment fragment;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MenuStateListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStateChange(final int state) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MenuFragment.refreshAdapterStatus(fragment, state);
			}
		});
	}

	@Override
	public void onRssiChange(int rssi) {
	}
}
