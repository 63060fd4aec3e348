package unnamed;

import com.android.volley.Response;

/**
 * A request sent by a Transport (TCP or UDP) to host:port rather than over HTTP.
 */
public class NetworkRequest extends BaseJsonRequest {

	public NetworkRequest(String host, int port, Payload payload, Response.Listener listener, Response.ErrorListener errorListener) {
		super(host, port, payload, listener, errorListener);
	}
}
