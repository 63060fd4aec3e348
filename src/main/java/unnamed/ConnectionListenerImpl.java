package unnamed;

import com.qihoo.wifi.activity.FrameActivity;

/**
 * Follows the PC session state for the frame: on each change the tabs are rebuilt if the state
 * they show has changed. State changes arrive on a binder thread, so the work is posted to the
 * UI thread.
 */
public class ConnectionListenerImpl implements StateListener {
	final FrameActivity activity;

	public ConnectionListenerImpl(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(int state) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.tabHostFragment != null && activity.tabHostFragment.getView() != null) {
					activity.tabHostFragment.refreshIfChanged();
				}
			}
		});
	}

	@Override
	public void onRssiChange(int rssi) {
	}
}
