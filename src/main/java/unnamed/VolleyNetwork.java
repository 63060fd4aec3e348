package unnamed;

import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;

public class VolleyNetwork implements Network {
	private Transport stack;

	public static VolleyNetwork create(Transport stack) {
		return new VolleyNetwork(stack);
	}

	private VolleyNetwork(Transport stack) {
		this.stack = stack;
	}

	@Override
	public NetworkResponse performRequest(Request<?> request)
			throws NetworkError {
		try {
			// Every request must be a NetworkRequest. A failed cast or any send failure is
			// rethrown as a bare NetworkError without its cause.
			return this.stack.send((NetworkRequest) request);
		} catch (Exception e) {
			e.printStackTrace();
			throw new NetworkError();
		}
	}

}
