package unnamed;

import com.qihoo.wifi.activity.FrameActivity;

/**
 * Confirmed exit while downloading: the app exits, which ends the downloads.
 */
public class ExitDownloadListener extends ActionCallbacks {
	final FrameActivity activity;

	public ExitDownloadListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		FrameActivity.exit(activity);
	}
}
