/*
 * Volley error listener for PPTActivity requests. The error is dropped, so a failure leaves the
 * current view state as it was.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.PPTActivity;

public class PPTErrorListener implements Response.ErrorListener {
    final PPTActivity activity;

    public PPTErrorListener(PPTActivity pPTActivity) {
        activity = pPTActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
