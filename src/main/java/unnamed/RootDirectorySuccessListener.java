/*
 * Handles the root listing reply. When err is 0, it passes the data object's name and the entries
 * parsed by FileInfo.parseList to DirectoryCallback.onLoaded; any other err, or a JSON error,
 * becomes onFailure.
 */
package unnamed;

import com.android.volley.Response;
import com.qihoo.wifi.model.FileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transfer页面文件管理器 根目录获取成功监听器
 */

class RootDirectorySuccessListener implements Response.Listener {
    final RootDirectoryLoader loader;

    RootDirectorySuccessListener(RootDirectoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object p1) {
        // The reply is cast to JSONObject before handleResponse's try, so a cast failure is not
        // caught there.
        handleResponse((JSONObject) p1);
    }

    public void handleResponse(JSONObject response) {
        try {
            if (response.getInt("err") == 0) {//获取成功
                JSONObject dataObject = response.getJSONObject("data");
                if (dataObject != null) {
                    // optString gives an empty name when the key is missing, and the entries still
                    // load.
                    loader.callback.onLoaded(dataObject.optString("name"), FileInfo.parseList(dataObject));
                }
            } else {
                loader.callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing err or data key ends up here as a failure.
            loader.callback.onFailure();
        }

    }
}
