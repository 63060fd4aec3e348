package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class JsonCallback implements Response.ErrorListener, Response.Listener {

	@Override
	public void onResponse(Object response) {
		handleJson((JSONObject)response);
	}

	public void handleJson(JSONObject resp) {
		onSuccess(resp);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		onFailure(error);
	}

	protected abstract void onSuccess(JSONObject json);
	protected abstract void onFailure(VolleyError error);
}
