/*
 * Converts a move request's JSON reply into FileMoveCallback calls through a weakly held callback,
 * and a collected callback is skipped. Only err 0 is success, which passes a null path and list. A
 * nonzero err, a missing err or a transport error from Volley all go to onError with an empty
 * message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class FileMoveResponseListener implements Response.ErrorListener, Response.Listener<JSONObject>
{
    final FileMoveRequester owner;
    private WeakReference callbackRef;

    public void onResponse(JSONObject jsonObject)
    {
        handleResponse(jsonObject);
    }

    public FileMoveResponseListener(FileMoveRequester holder, FileMoveCallback callback)
    {
        owner = holder;
        callbackRef = new WeakReference(callback);
    }

    public void onErrorResponse(VolleyError volleyError)
    {
        notifyError();
    }

    public void handleResponse(JSONObject jSONObject)
    {
        try {
            // getInt throws when err is absent or not numeric, and the catch below handles that.
            if (jSONObject.getInt("err") == 0) {
                if (callbackRef.get() != null) {
                    ((FileMoveCallback)callbackRef.get()).onSuccess(null, null);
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
        if (callbackRef.get() != null) {
            ((FileMoveCallback)callbackRef.get()).onError("");
        }
    }
}
