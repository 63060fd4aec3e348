package unnamed;

import android.support.v4.app.Fragment;

/**
 * Looks for the PC again: the watch service sends the online request (1010) anew.
 */
public class RetryTask implements Runnable {
	final Fragment fragment;

	public RetryTask(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WatchServiceMgr.getInstance().connectLine();
	}
}
