/*
 * Requests the root directory listing from the device's dir_list.mo. It sends a client info body
 * and routes the reply through two listeners that report to the DirectoryCallback. The listeners
 * are created once in the constructor and reused for every load, and they read the callback field
 * directly.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.qihoo.wifi.lumo.Lumo;

public class RootDirectoryLoader implements DirectoryListRequester {
    /**
     * Package-private so both listeners can reach it; the constructor stores it after creating
     * them.
     */
    DirectoryCallback callback;
    private Response.Listener successListener;
    private Response.ErrorListener errorListener;
    private Context context;

    public RootDirectoryLoader(Context context, DirectoryCallback callback) {
        successListener = new RootDirectorySuccessListener(this);
        errorListener = new RootDirectoryErrorListener(this);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void loadRootDirectory() {
        // Without a device connection, no request is sent; the failure is reported at once, and
        // only if a callback exists.
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        if (lumo == null) {
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            Uri.Builder builder = new Uri.Builder();
            // The path is set already encoded, and the name parameter is fixed to / and
            // percent-encoded by Uri.Builder.
            builder.encodedPath(lumo.api() + "/cgi/dir_list.mo");
            builder.appendQueryParameter("name", "/");
            // Uses the same builder settings as TransferPresenter and SubDirectoryLoader, with
            // this loader's two shared listeners attached.
            BaseJsonRequest baseJsonRequest = new RequestBuilder()
                    .setPath(builder.toString())
                    .setBody(ClientInfoHeader.create(context, lumo).toString())
                    .setTimeoutMs(0)
                    .setListener(successListener)
                    .setErrorListener(errorListener)
                    .setKind(2)
                    .setSecure(true)
                    .build();
            VolleyQueues.getQueue(2)
                    .add(baseJsonRequest);
        }
    }
}
