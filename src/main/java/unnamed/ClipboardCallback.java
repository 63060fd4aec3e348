package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.ClipboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the PC's clipboard history (clip_get.mo) into the screen's list. The header's step 1
 * (loading) gives way to step 2 (history shown) or, when the PC does not answer, step 3.
 */
public class ClipboardCallback extends JsonCallback {
	final ClipboardActivity activity;

	public ClipboardCallback(ClipboardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (json.optInt("err", -1) != 0 || data == null) {
			onFailure(null);
			return;
		}
		JSONArray list = data.optJSONArray("list");
		activity.clipItems.clear();
		for (int i = 0; list != null && i < list.length(); i++) {
			activity.clipItems.add(list.optJSONObject(i));
		}
		ClipboardActivity.getClipAdapter(activity).notifyDataSetChanged();
		ClipboardActivity.getStep1View(activity).setVisibility(View.GONE);
		ClipboardActivity.getStep2View(activity).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onFailure(VolleyError error) {
		ClipboardActivity.getStep1View(activity).setVisibility(View.GONE);
		ClipboardActivity.getStep3View(activity).setVisibility(View.VISIBLE);
	}
}
