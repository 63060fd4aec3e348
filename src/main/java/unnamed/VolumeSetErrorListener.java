/*
 * Volley error callback for sending a new volume. It shows a short failure toast and leaves the
 * stored volume and seek bar as they are.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.VolumeActivity;

public class VolumeSetErrorListener implements Response.ErrorListener {
    final VolumeActivity activity;

    public VolumeSetErrorListener(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity, "设置音量失败", Toast.LENGTH_SHORT).show();
    }
}
