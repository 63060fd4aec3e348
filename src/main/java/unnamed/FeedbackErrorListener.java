package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.FeedbackActivity;

/**
 * A feedback post that failed on the network: the dialog closes, the draft stays.
 */
public class FeedbackErrorListener implements Response.ErrorListener {
	final FeedbackActivity activity;

	public FeedbackErrorListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		FeedbackSubmitter submitter = FeedbackActivity.getSubmitter(activity);
		if (submitter != null) {
			submitter.dismiss();
		}
		Toast.makeText(activity, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
	}
}
