/*
 * Base Volley request that parses the response body into a JSONObject or, when responseType says
 * so, a JSONArray, and hands it to the listener. The first constructor is a normal URL request
 * with form params and Volley's default retry policy. The second leaves Volley's method at -1 and
 * url null, keeps an endpoint, HTTP method and Payload in fields exposed by the getters, and
 * installs a fixed 12-second timeout.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is a class that can send general request to the server after wrap data.
 */
public class BaseJsonRequest extends Request {

    /**
     * Created for every instance, but installed only by the endpoint constructor.
     */
    private RetryPolicy retryPolicy = new LongTimeoutRetryPolicy(this);
    private Map params;
    protected Class responseType;
    private Payload payload;
    private int httpMethod;
    private String endpoint;
    private Response.Listener listener;

    public BaseJsonRequest(int method, String url, Map requestParams, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = requestParams;
        this.listener = listener;
        setShouldCache(false);
        responseType = JSONObject.class;
    }
    
    public BaseJsonRequest(String endpoint, int method, Payload p, Response.Listener listener, Response.ErrorListener errorListener) {
        super(-1, null, errorListener);
        this.endpoint = endpoint;
        this.httpMethod = method;
        this.payload = p;
        this.listener = listener;
        setShouldCache(false);
        responseType = JSONObject.class;
        setRetryPolicy(retryPolicy);
    }

    public int getHttpMethod() {
    	return httpMethod;
    }
    
    public String getEndpoint() {
    	return endpoint;
    }
    
    @Override
    public Map getParams() {
        return params;
    }
    
    public Payload getPayload() {
    	return payload;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response volleyResponse = null;
        try {
        	byte[] data = response.data;
        	// When the payload carries a ByteFilter, the body goes through that filter's
        	// getInverse().reverse before parsing; it is the same filter whose transform
        	// JsonRequestBody.openStream applies to the request bytes.
        	if(payload != null && payload.getFilter() != null) {
				data = payload.getFilter().getInverse().reverse(response.data);
			}
            if (responseType.getSimpleName().equals("JSONArray")) {
                // Bytes decode with the platform default charset; any failure here, including one
                // from the filter, becomes a ParseError.
                volleyResponse = Response.success(new JSONArray(new String(data)), null);
            } else {
                volleyResponse = Response.success(new JSONObject(new String(data)), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            volleyResponse = Response.error(new ParseError());
        }
        return volleyResponse;
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
}
