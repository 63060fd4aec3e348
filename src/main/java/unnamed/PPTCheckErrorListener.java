/*
 * Volley error listener bound to a PPTActivity. onErrorResponse does nothing, so a failed check
 * request leaves the screen unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.PPTActivity;

public class PPTCheckErrorListener implements Response.ErrorListener {
    final PPTActivity activity;

    public PPTCheckErrorListener(PPTActivity pPTActivity) {
        activity = pPTActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
