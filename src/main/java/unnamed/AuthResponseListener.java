/*
 * Receives the JSON reply to the auth request and tags it with the endpoint under "host" and the
 * getHttpMethod value under "port", both read from the connector's current request. It then hands
 * the reply to MessageDispatcher with an AuthAuthCallback, so results reach the view. Any
 * exception is printed and dropped.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class AuthResponseListener implements Response.Listener {
    final LumoConnector connector;

    AuthResponseListener(LumoConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        Log.d(connector.tag, "auth response = " + response.toString());
        try {
            response.put("host", connector.lumoInfo.getEndpoint());
            response.put("port", connector.lumoInfo.getHttpMethod());
            MessageDispatcher.getInstance().dispatch(response, new AuthAuthCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
