/*
 * Handles the JSON reply to a PPTActivity existence check. It reads data.exist, hides the loading
 * image, and shows either the preview or the not-found view. A zero value starts the activity's
 * polling and any other value stops it, so each reply switches polling to match.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.qihoo.wifi.activity.PPTActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTExistResponseListener implements Response.Listener<JSONObject> {
    final PPTActivity activity;

    public PPTExistResponseListener(PPTActivity pPTActivity) {
        activity = pPTActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        handleExistResponse(jSONObject);
    }

    public void handleExistResponse(JSONObject jSONObject) {
        // A reply without data, or data without exist, leaves the loading image visible and
        // polling as it was.
        if (jSONObject.has("data")) {
            try {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                if (jSONObject2.has("exist")) {
                    // getInt throws if exist cannot be read as a number; the catch below then logs
                    // it and leaves the screen unchanged.
                    int i = jSONObject2.getInt("exist");
                    activity.findViewById(R.id.loading_imageview).setVisibility(View.GONE);
                    if (i == 0) {
                        activity.findViewById(R.id.ppt_preview).setVisibility(View.GONE);
                        activity.findViewById(R.id.ppt_preview_inexist).setVisibility(View.VISIBLE);
                        // Polling is started only while the item is absent. The return keeps the
                        // present-item branch from running.
                        PPTActivity.callStartPolling(activity);
                        return;
                    }
                    activity.findViewById(R.id.ppt_preview_inexist).setVisibility(View.GONE);
                    activity.findViewById(R.id.ppt_preview).setVisibility(View.VISIBLE);
                    // Any nonzero exist, for example 1 or -1, counts as present.
                    PPTActivity.callStopPolling(activity);
                }
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
    }
}
