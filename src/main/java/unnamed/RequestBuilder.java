package unnamed;

import com.android.volley.Response;

import java.util.Map;

public class RequestBuilder {
	private int kind;
	private String host;
	private int port;
	private int bindPort;

	private Response.Listener listener;
	private Response.ErrorListener errorListener;

	private Payload transformer;
	private String body;
	private String path;

	private int timeoutMs;
	private Map headers;
	private boolean secure;

	public RequestBuilder() {
		this(0);
	}
	public RequestBuilder(int kind) {
		this.kind = kind;
	}

	public RequestBuilder setPath(String path) {
		this.path = path;
		return this;
	}

	public RequestBuilder setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
		return this;
	}

	public RequestBuilder setHost(String host) {
		this.host = host;
		return this;
	}

	public RequestBuilder setPort(int port) {
		this.port = port;
		return this;
	}

	public RequestBuilder setHeaders(Map headers) {
		this.headers = headers;
		return this;
	}

	public RequestBuilder setTransformer(Payload transformer) {
		this.transformer = transformer;
		return this;
	}

	public RequestBuilder setListener(Response.Listener listener) {
		this.listener = listener;
		return this;
	}

	public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
		this.errorListener = errorListener;
		return this;
	}

	public RequestBuilder setSecure(boolean secure) {
		this.secure = secure;
		return this;
	}

	public RequestBuilder setBody(String body) {
		this.body = body;
		return this;
	}

	public RequestBuilder setKind(int kind) {
		this.kind = kind;
		return this;
	}

	public RequestBuilder setBindPort(int bindPort) {
		this.bindPort = bindPort;
		return this;
	}

	public BaseJsonRequest build() {
		BaseJsonRequest request = null;

		switch (kind) {
		case 0:
			transformer.setFilter(ByteFilter.getInvertFilter());
			request = new NetworkRequest(host, port, transformer, listener, errorListener);
			break;
		case 1:
			transformer.setFilter(ByteFilter.getChainFilter());
			request = new JsonRequest(host, port, bindPort, transformer, listener, errorListener);
			break;
		case 2:
			if (secure)
				request = new Base64JsonRequest(timeoutMs, path, headers, body, listener, errorListener);
			else
				request = new UserAgentRequest(timeoutMs, path, headers, body, listener, errorListener);
			break;
		}

		return request;
	}
}
