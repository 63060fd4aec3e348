package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.ScreenShotActivity;

/**
 * Screenshot request failures are ignored here; the capture dialog is left as it is.
 */
public class ScreenShotErrorListener implements Response.ErrorListener {
    final ScreenShotActivity activity;

    public ScreenShotErrorListener(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
