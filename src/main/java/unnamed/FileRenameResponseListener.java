/*
 * Turns a rename request's JSON reply into FileRenameCallback calls through a weakly held
 * callback, and skips the call if the callback was collected. Volley's success path goes through
 * handleResponse, while its error path and every failed parse go to notifyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class FileRenameResponseListener implements Response.ErrorListener, Response.Listener<JSONObject>
{
    final FileRenameRequester owner;
    private WeakReference callbackRef;

    public void onResponse(JSONObject jsonObject)
    {
        handleResponse(jsonObject);
    }

    public FileRenameResponseListener(FileRenameRequester holder, FileRenameCallback callback)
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
            // Only err 0 succeeds, and onSuccess then gets an empty string rather than the new
            // name; a nonzero or missing err reports an error.
            int result = jSONObject.getInt("err");
            if (result == 0) {
                if (this.callbackRef.get() != null) {
                    ((FileRenameCallback)this.callbackRef.get()).onSuccess("");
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
            ((FileRenameCallback)this.callbackRef.get()).onError("");
        }
    }
}
