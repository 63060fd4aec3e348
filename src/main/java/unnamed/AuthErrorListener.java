/*
 * Handles a failed auth request from the connector's Volley queue by logging the error and showing
 * status 2 on the connector's view.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AuthErrorListener implements Response.ErrorListener {
    final LumoConnector connector;

    AuthErrorListener(LumoConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(connector.tag, "auth request error = " + error.toString());
        connector.view.showStatus(2);
    }
}
