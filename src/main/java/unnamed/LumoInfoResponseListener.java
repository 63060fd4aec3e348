/*
 * Parses the wifi_info reply: when err is 0, the data object is parsed by LumoParser and stored as
 * the shared Lumo info in LumoState; any other err value is ignored.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LumoInfoResponseListener implements Response.Listener {
    final LumoConnector connector;

    LumoInfoResponseListener(LumoConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        Log.d(connector.tag, "LumoInfo request = " + response.toString());
        try {
            // A missing err or data key throws JSONException, which is printed and dropped, so
            // LumoState keeps its old info.
            if (response.getInt("err") == 0) {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    LumoState.getInstance().setInfo(LumoParser.parseLumoInfo(data));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
