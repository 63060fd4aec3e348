package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.FeedbackActivity;

/**
 * The feedback form's submit action: an empty text only gets a toast; otherwise a progress dialog
 * shows while the text and the trimmed contact are posted.
 */
public class SubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	public SubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = FeedbackActivity.getContentEdit(activity).getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		String contact = FeedbackActivity.getContactEdit(activity).getText().toString().trim();
		FeedbackSubmitter submitter = new FeedbackSubmitter(activity);
		FeedbackActivity.setSubmitter(activity, submitter);
		submitter.show();
		FeedbackActivity.submitFeedback(activity, content, contact);
	}
}
