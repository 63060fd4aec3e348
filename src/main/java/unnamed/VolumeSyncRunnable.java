/*
 * Sends the activity's stored volume as a JSON object with a single volum field, for example
 * {"volum":60}, through the activity's sendVolume. A JSONException is printed, and nothing is
 * sent.
 */
package unnamed;

import com.qihoo.wifi.activity.VolumeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeSyncRunnable implements Runnable {
    final VolumeActivity activity;

    public VolumeSyncRunnable(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void run() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("volum", VolumeActivity.getVolume(activity));
            VolumeActivity.sendVolume(activity, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
