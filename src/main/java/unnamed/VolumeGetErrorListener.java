/*
 * Volley error callback for the volume query. It does nothing, so a failed query leaves the stored
 * volume and seek bar unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.activity.VolumeActivity;

public class VolumeGetErrorListener implements Response.ErrorListener {
    final VolumeActivity activity;

    public VolumeGetErrorListener(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
