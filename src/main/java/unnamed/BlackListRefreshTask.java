package unnamed;

import com.qihoo.wifi.activity.BlackListActivity;

/**
 * One poll of the blacklist.
 */
public class BlackListRefreshTask implements Runnable {
	final BlackListActivity activity;

	public BlackListRefreshTask(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BlackListActivity.loadDevices(activity);
	}
}
