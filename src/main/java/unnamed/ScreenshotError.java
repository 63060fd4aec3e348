package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.TransparentActivity;

/**
 * pc_screencut.mo failed: says so; the card keeps its placeholder.
 */
public class ScreenshotError implements Response.ErrorListener {
    final TransparentActivity activity;

    public ScreenshotError(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "截屏失败", Toast.LENGTH_SHORT).show();
    }
}
