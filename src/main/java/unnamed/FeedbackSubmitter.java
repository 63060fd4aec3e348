package unnamed;

import android.app.ProgressDialog;

import com.qihoo.wifi.activity.FeedbackActivity;

/**
 * The "sending" dialog of one feedback post; the response and error listeners dismiss it.
 */
public class FeedbackSubmitter {
	private final ProgressDialog dialog;

	public FeedbackSubmitter(FeedbackActivity activity) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage("正在提交...");
		dialog.setCancelable(false);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
