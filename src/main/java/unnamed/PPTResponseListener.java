/*
 * Volley JSON listener for PPTActivity. onResponse passes each reply to handleResponse, whose body
 * makes no change to the screen.
 */
package unnamed;

import com.android.volley.Response;
import com.qihoo.wifi.activity.PPTActivity;

import org.json.JSONObject;

public class PPTResponseListener implements Response.Listener<JSONObject> {
    final PPTActivity activity;

    public PPTResponseListener(PPTActivity pPTActivity) {
        activity = pPTActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        handleResponse(jSONObject);
    }

    public void handleResponse(JSONObject jSONObject) {
    }
}
