package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends NetworkRequest {
	private static final JSONObject emptyObject = new JSONObject();
	private static final JSONArray emptyArray = new JSONArray();

	private int bindPort;
	private boolean broadcast;
	private long delaySeconds;

	public JsonRequest(String host, int port, int bindPort, Payload payload,
					   Response.Listener listener, Response.ErrorListener onError) {
		super(host, port, payload, listener, onError);
		this.bindPort = bindPort;
	}

	public long getDelaySeconds() {
		return delaySeconds;
	}

	public boolean isBroadcast() {
		return broadcast;
	}

	public int getBindPort() {
		return bindPort;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		Response parsed;
		try {
			if (response.data != null) {
				byte[] data = DeflateUtils.decompress(response.data);
				String str = StringUtils.unmaskString(data);

				String name = responseType.getSimpleName();
				if (name.equals("JSONArray"))
					parsed = Response.success(new JSONArray(str), null);
				else
					parsed = Response.success(new JSONObject(str), null);
			} else {
				String name = responseType.getSimpleName();
				if (name.equals("JSONArray"))
					parsed = Response.success(emptyArray, null);
				else
					parsed = Response.success(emptyObject, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parsed = Response.error(new ParseError());
		}
		return parsed;
	}
}
