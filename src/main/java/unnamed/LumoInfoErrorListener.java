/*
 * Logs a failed wifi_info request; unlike the online and auth error listeners, it leaves the view
 * unchanged.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LumoInfoErrorListener implements Response.ErrorListener {
    final LumoConnector connector;

    LumoInfoErrorListener(LumoConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(connector.tag, "LumoInfo request error = " + error.toString());
    }
}
