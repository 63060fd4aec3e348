package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.wifi.fragment.SlideFragment;

/**
 * Hands the PC session's state changes to a slide fragment's onConnectionChanged. They arrive
 * on a binder thread and are posted to the UI thread.
 */
public class SlideConnectionListener implements StateListener {
	final SlideFragment fragment;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SlideConnectionListener(SlideFragment fragment) {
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
