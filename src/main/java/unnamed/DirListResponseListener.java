/*
 * Turns the JSON reply of a directory listing request into DirListCallback calls. Volley delivers
 * either onResponse, which goes to handleResponse, or onErrorResponse, and each path makes at most
 * one callback call. The callback is held weakly, so a callback that has been collected is skipped
 * with no notice.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.model.FileInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class DirListResponseListener implements Response.ErrorListener, Response.Listener<JSONObject>
{
    final DirListRequester owner;
    private WeakReference callbackRef;

    public void onResponse(JSONObject jsonObject)
    {
        handleResponse(jsonObject);
    }

    public DirListResponseListener(DirListRequester holder, DirListCallback callback)
    {
        this.owner = holder;
        this.callbackRef = new WeakReference(callback);
    }

    public void onErrorResponse(VolleyError volleyError)
    {
        notifyError();
    }

    public void handleResponse(JSONObject jSONObject)
    {
        try {
            // A missing or non-integer err field throws JSONException and is reported as an error;
            // only err 0 counts as success, so err 1, for example, goes to notifyError.
            int code = jSONObject.getInt("err");
            if (code == 0) {
                JSONObject dataObj = jSONObject.getJSONObject("data");
                if (dataObj != null) {
                    String path = dataObj.optString("name");
                    if (this.callbackRef.get() != null) {
                        ((DirListCallback)this.callbackRef.get()).onSuccess(path, FileInfo.parseList(dataObj));
                    }
                }
            } else {
                notifyError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    private void notifyError()
    {
        if (this.callbackRef.get() != null) {
            ((DirListCallback)this.callbackRef.get()).onError("");
        }
    }
}
