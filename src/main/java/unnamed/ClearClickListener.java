package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.ClipboardActivity;
import com.qihoo.wifi.lumo.Lumo;

import org.json.JSONObject;

/**
 * The footer's clear button: asks the PC to clear its clipboard history (GET /cgi/clip_clear.mo)
 * and, once it has, empties the list.
 */
public class ClearClickListener implements View.OnClickListener {
	final ClipboardActivity activity;

	public ClearClickListener(ClipboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Lumo lumo = WatchServiceMgr.getInstance().getLumo();
		if (lumo != null) {
			VolleyRequests.sendRequest(lumo.api() + "/cgi/clip_clear.mo", new JsonCallback() {
				@Override
				protected void onSuccess(JSONObject json) {
					if (json.optInt("err", -1) == 0) {
						activity.clipItems.clear();
						ClipboardActivity.getClipAdapter(activity).notifyDataSetChanged();
					}
				}

				@Override
				protected void onFailure(VolleyError error) {
				}
			}, activity);
		}
	}
}
