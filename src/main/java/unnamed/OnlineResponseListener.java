/*
 * Receives the online reply and adds the current request's endpoint as "host" and its
 * getHttpMethod value as "port". It then dispatches the reply by cm with an OnlineAuthCallback, so
 * session states reach the view; a 1010 reply goes to AuthMessageHandler. Any exception is printed
 * and dropped.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class OnlineResponseListener implements Response.Listener {
    final LumoConnector connector;

    OnlineResponseListener(LumoConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        Log.d(connector.tag, "online response = " + response.toString());
        try {
            response.put("host", connector.lumoInfo.getEndpoint());
            response.put("port", connector.lumoInfo.getHttpMethod());
            MessageDispatcher.getInstance().dispatch(response, new OnlineAuthCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
