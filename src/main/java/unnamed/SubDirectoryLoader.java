/*
 * Lists one directory path on the device through dir_list.mo. Each load creates its own
 * SubDirectoryResponseHandler, which serves as both success and error listener and holds the
 * callback only weakly. setCallback must come before loadDirectory, or results have no receiver.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.qihoo.wifi.lumo.Lumo;

/**
 * 功能：Transfer页面文件管理器
 */
public class SubDirectoryLoader implements DirectoryLoader {
    /**
     * Null until setCallback is called; loadDirectory then still sends the request, and its
     * handler holds a null reference.
     */
    private FileListCallback callback;
    private Context context;

    public SubDirectoryLoader(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(FileListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadDirectory(String path) {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        if (lumo == null) {
            if (callback != null) {
                // Without a device connection, an empty error text is reported and no request is
                // sent.
                callback.onError("");
            }
        } else {
            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(lumo.api() + "/cgi/dir_list.mo");
            // The requested path goes in the name query parameter, encoded by Uri.Builder.
            builder.appendQueryParameter("name", path);

            // The handler captures the callback current at this call, so a later setCallback does
            // not redirect a request already sent.
            SubDirectoryResponseHandler responseHandler = new SubDirectoryResponseHandler(this, callback);
            BaseJsonRequest baseJsonRequest = new RequestBuilder()
                    .setPath(builder.toString())
                    .setBody(ClientInfoHeader.create(context, lumo).toString())
                    .setTimeoutMs(0)
                    .setListener((Response.Listener) responseHandler)
                    .setErrorListener((Response.ErrorListener) responseHandler)
                    .setKind(2)
                    .setSecure(true)
                    .build();
            VolleyQueues.getQueue(2)
                    .add(baseJsonRequest);
        }
    }
}
