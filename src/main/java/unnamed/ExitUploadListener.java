package unnamed;

import com.qihoo.wifi.activity.FrameActivity;

/**
 * Confirmed exit while uploading: the uploads are cancelled, then the app exits.
 */
public class ExitUploadListener extends ActionCallbacks {
	final FrameActivity activity;

	public ExitUploadListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		UploadManager.getInstance(activity).cancelAll();
		FrameActivity.exit(activity);
	}
}
