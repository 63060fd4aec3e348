/*
 * Volley success callback for the volume query. The reply is cast to a JSONObject and passed to
 * parseVolume, which stores and displays the volume when the reply is valid.
 */
package unnamed;

import com.android.volley.Response;
import com.qihoo.wifi.activity.VolumeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeGetResponseListener implements Response.Listener {
    final VolumeActivity activity;

    public VolumeGetResponseListener(VolumeActivity volumeActivity) {
        this.activity = volumeActivity;
    }

    @Override
    public void onResponse(Object obj) {
        parseVolume((JSONObject) obj);
    }

    public void parseVolume(JSONObject jsonObject) {
        // Replies are ignored once the activity is finishing or when they lack err. Only err 0
        // with a data object is read. For example, {err:0,data:{volum:35}} sets the volume and
        // seek bar to 35.
        if (!this.activity.isFinishing() && jsonObject.has("err")) {
            int volumeNum;
            try {
                if (jsonObject.getInt("err") == 0 && jsonObject.has("data")) {
                    volumeNum = jsonObject.getJSONObject("data").getInt("volum");
                    // Zero and above are accepted. A negative volum shows a message dialog
                    // instead, and a missing or non-integer field ends in the printed
                    // JSONException.
                    if (volumeNum > -1) {
                        VolumeActivity.setVolume(activity, volumeNum);
                        VolumeActivity.getSeekBar(activity).setProgress(volumeNum);
                    } else {
                        LoadingDialog2.create(activity).showMessage("无法获取当前音量");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
