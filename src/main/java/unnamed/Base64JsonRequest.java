/*
 * Volley request, built through UserAgentRequest so it carries the UA header, whose response body
 * is Base64-decoded, passed through StringUtils.unmaskString and parsed as JSON.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose response body is Base64 encoded and masked.
 */
public class Base64JsonRequest extends UserAgentRequest {

    public Base64JsonRequest(int method, String url, Map params, String userAgent, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, userAgent, listener, errorListener);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response volleyResponse = null;

        try {
            // responseType, set to JSONObject by the base constructor, picks the array or object
            // parser; the null cache entry matches the base class's setShouldCache(false).
            if (responseType.getSimpleName().equals("JSONArray")) {
                volleyResponse = Response.success(new JSONArray(StringUtils.unmaskString(Base64.decode(response.data, 0))), null);
            } else {
                volleyResponse = Response.success(new JSONObject(StringUtils.unmaskString(Base64.decode(response.data, 0))), null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException becomes a ParseError here; an IllegalArgumentException from
            // malformed Base64 is not caught and leaves this method.
            volleyResponse = Response.error(new ParseError());
        }

        return volleyResponse;
    }
}
