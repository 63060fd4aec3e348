/*
 * Handles a failed online request by logging it and showing status 0 on the connector's view,
 * whereas a failed auth request shows 2.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OnlineErrorListener implements Response.ErrorListener {
    final LumoConnector connector;

    OnlineErrorListener(LumoConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(connector.tag, "online request error = " + error.toString());
        connector.view.showStatus(0);
    }
}
