package unnamed;

import com.qihoo.wifi.activity.FrameActivity;

/**
 * Keeps the PC tab's download indicator in step with the downloads.
 */
public class DownloadListenerImpl implements DownloadListener2 {
	final FrameActivity activity;

	public DownloadListenerImpl(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(DownloadTask2 task) {
	}

	@Override
	public void onFailed(DownloadTask2 task) {
		activity.tabHostFragment.refreshPcFragment();
	}

	@Override
	public void onComplete(DownloadTask2 task) {
		activity.tabHostFragment.refreshPcFragment();
	}
}
