package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.qihoo.wifi.activity.FeedbackActivity;

import org.json.JSONObject;

/**
 * Server answer to a feedback post: errno 0 clears the draft, thanks the user and closes the
 * form; any other answer is reported as a failure and keeps the draft.
 */
public class FeedbackResponseListener implements Response.Listener<JSONObject> {
	final FeedbackActivity activity;

	public FeedbackResponseListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		FeedbackSubmitter submitter = FeedbackActivity.getSubmitter(activity);
		if (submitter != null) {
			submitter.dismiss();
		}
		if (response.optInt("errno", -1) == 0) {
			FeedbackActivity.getContentEdit(activity).setText("");
			Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
		}
	}
}
