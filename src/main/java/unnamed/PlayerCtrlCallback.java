package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.PlayerCtrlActivity;

import org.json.JSONObject;

/**
 * Result of a player command: the PC answers err 0 when it took the command; anything else, or no
 * answer, is shown as a failure.
 */
public class PlayerCtrlCallback extends JsonCallback {
	final PlayerCtrlActivity activity;

	public PlayerCtrlCallback(PlayerCtrlActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		if (json == null || json.optInt("err", -1) != 0) {
			onFailure(null);
		}
	}

	@Override
	protected void onFailure(VolleyError error) {
		Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
	}
}
