package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.qihoo.wifi.activity.FeedbackActivity;

import java.util.TimerTask;

/**
 * Runs once on the Timer's thread after the form opens and, on the UI thread, opens the soft
 * keyboard on the contact field.
 */
public class FeedbackFocusTask extends TimerTask {
	final FeedbackActivity activity;

	public FeedbackFocusTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(FeedbackActivity.getContactEdit(activity), 0);
			}
		});
	}
}
