package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qihoo.wifi.activity.FeedbackActivity;

/**
 * Shows the submit action only while the feedback text is not empty.
 */
public class FeedbackTextWatcher implements TextWatcher {
	final FeedbackActivity activity;

	public FeedbackTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.showRightAction(s.toString().trim().length() > 0);
	}
}
