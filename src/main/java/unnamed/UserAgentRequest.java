/*
 * Volley request whose only header is "UA", set to the string given at construction; getHeaders
 * builds a fresh one-entry map on each call, replacing Request's default headers.
 */
package unnamed;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class UserAgentRequest extends BaseJsonRequest {
    private String userAgent;

    public UserAgentRequest(int method, String url, Map params, String userAgent, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.userAgent = userAgent;
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headerParams = new HashMap<String, String>(1);
        headerParams.put("UA", userAgent);
        return headerParams;
    }

}
