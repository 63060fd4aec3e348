/*
 * Turns one dir_list.mo reply into a FileListCallback result. When err is 0 it passes the name and
 * parsed entries; any error, non-zero err or JSON failure becomes onError with an empty text. The
 * callback is held weakly, so a collected callback silently drops the result.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.model.FileInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：Transfer页面文件管理器 子目录获取结果回调
 */
class SubDirectoryResponseHandler implements Response.ErrorListener, Response.Listener {
    final SubDirectoryLoader loader;
    /**
     * WeakReference, so a pending request does not keep the callback alive; each use re-reads
     * get(), which may return null.
     */
    private WeakReference callbackRef;

    SubDirectoryResponseHandler(SubDirectoryLoader loader, FileListCallback callback) {
        this.loader = loader;
        callbackRef = new WeakReference(callback);
    }

    @Override
    public void onErrorResponse(VolleyError p1) {
        // Network errors are reported like an empty result, with no detail.
        notifyEmpty();
    }

    @Override
    public void onResponse(Object p1) {
        handleResponse((JSONObject) p1);
    }

    public void handleResponse(JSONObject response) {
        try {
            if (response.getInt("err") == 0) {//获取成功
                JSONObject dataObject = response.getJSONObject("data");
                // If the callback was collected, the listing is dropped without any report.
                if (dataObject != null && callbackRef.get() != null) {
                    ((FileListCallback) callbackRef.get()).onSuccess(dataObject.optString("name"), FileInfo.parseList(dataObject));
                }
            } else {
                // A non-zero err is reported the same way as a network or parse failure.
                notifyEmpty();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            notifyEmpty();
        }
    }

    /**
     * Sends onError with an empty string, and only when the callback is still reachable.
     */
    private void notifyEmpty() {
        if (callbackRef.get() != null) {
            ((FileListCallback) callbackRef.get()).onError("");
        }
    }
}
