/*
 * Volley success callback for sending a volume. It ignores the reply, so nothing changes on
 * success.
 */
package unnamed;

import com.android.volley.Response;
import com.qihoo.wifi.activity.VolumeActivity;

public class VolumeSetResponseListener implements Response.Listener {
    final VolumeActivity activity;

    public VolumeSetResponseListener(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void onResponse(Object obj) {
    }
}
