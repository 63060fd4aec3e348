/*
 * Maps the JSON reply of a delete request to FileOperationCallback calls made through a weak
 * reference, so a collected callback receives nothing. Success passes null for both the path and
 * the file list, since nothing from the reply's data is used.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class FileDeleteResponseListener implements Response.ErrorListener, Response.Listener<JSONObject>
{
    final FileDeleteRequester owner;
    private WeakReference callbackRef;

    public void onResponse(JSONObject jsonObject)
    {
        handleResponse(jsonObject);
    }

    public FileDeleteResponseListener(FileDeleteRequester holder, FileOperationCallback callback)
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
            // A missing err field throws JSONException and becomes an error; any nonzero err, e.g.
            // 2, also becomes an error.
            if (jSONObject.getInt("err") == 0) {
                if (this.callbackRef.get() != null) {
                    ((FileOperationCallback)this.callbackRef.get()).onSuccess(null, null);
                }
                return;
            }

            notifyError();
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    private void notifyError()
    {
        // A fixed debug line is logged on every failure before the callback is notified.
        Log.d("rsz", "ResponseListeners{error}: [] = ");
        if (this.callbackRef.get() != null) {
            ((FileOperationCallback)this.callbackRef.get()).onError("");
        }
    }
}
