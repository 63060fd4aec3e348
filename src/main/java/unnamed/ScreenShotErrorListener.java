/*
 * Volley error listener for the screenshot request. It shows the tip view with a cannot-load
 * message and dismisses the capture dialog.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.ScreenShotActivity;

public class ScreenShotErrorListener implements Response.ErrorListener {
    final ScreenShotActivity activity;

    public ScreenShotErrorListener(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ScreenShotActivity.getTipView(activity).setVisibility(View.VISIBLE);
        ScreenShotActivity.getTipView(activity).setText("无法加载电脑屏幕");
        // The dismiss is skipped once the activity is finishing, because the dialog's window may
        // already be going away.
        if (!activity.isFinishing()) {
            ScreenShotActivity.getCaptureDialog(activity).dismiss();
        }
    }
}
