package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.wifi.fragment.MenuFragment;

/**
 * Refreshes the side menu's status when the PC session's state changes. The change arrives on a
 * binder thread and is posted to the UI thread.
 */
public class MenuConnectionListener implements StateListener {
	final MenuFragment fragment;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MenuConnectionListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStateChange(final int state) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.getView() != null) {
					fragment.onConnectionChanged(state);
				}
			}
		});
	}

	@Override
	public void onRssiChange(int rssi) {
	}
}
