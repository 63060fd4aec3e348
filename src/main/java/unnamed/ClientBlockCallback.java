package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Result of a block or unblock on the PC: toasts it and reloads the list.
 */
public class ClientBlockCallback extends JsonCallback {
	final Context context;
	final Runnable reload;

	public ClientBlockCallback(Context context, Runnable reload) {
		this.context = context;
		this.reload = reload;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		boolean ok = json != null && json.optInt("err", -1) == 0;
		Toast.makeText(context, ok ? "操作成功" : "操作失败", Toast.LENGTH_SHORT).show();
		reload.run();
	}

	@Override
	protected void onFailure(VolleyError error) {
		Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
	}
}
