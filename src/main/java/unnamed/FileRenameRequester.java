/*
 * Asks the service's dir_rename.mo endpoint to rename one entry and reports through a
 * FileRenameCallback. renameFile takes the base address from the Lumo in WatchServiceMgr and sends
 * the old and new names as query parameters, with client info as the body. It queues the request
 * on queue 2 with a listener holding the callback set at call time.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.qihoo.wifi.lumo.Lumo;

public class FileRenameRequester extends ActivityHolder
{
    private static final String TAG = DirListRequester.class.getSimpleName();
    private FileRenameCallback callback = null;

    public FileRenameRequester(Activity activity)
    {
        super(activity);
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void renameFile(String str, String str2)
    {
        // A missing Lumo fails fast, through onError if a callback is set.
        Lumo watchber = WatchServiceMgr.getInstance().getLumo();
        if (watchber == null) {
            if (this.callback != null) {
                this.callback.onError("");
                return;
            }
            return;
        }

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(watchber.api() + "/cgi/dir_rename.mo");
        // appendQueryParameter encodes the values, so names with spaces or slashes still arrive as
        // one parameter each.
        builder.appendQueryParameter("name", str);
        builder.appendQueryParameter("newname", str2);
        String uri = builder.toString();

        FileRenameResponseListener listener = createResponseListener(this.callback);

        RequestBuilder rb = new RequestBuilder();
        rb.setPath(uri);

        ClientInfoHeader cih = ClientInfoHeader.create(this.activity, watchber);
        BaseJsonRequest r = rb.setBody(cih.toString()).setTimeoutMs(0).setListener(listener).setErrorListener(listener)
                .setKind(2).setSecure(true).build();

        VolleyQueues.getQueue(2).add(r);
    }

    public void setCallback(FileRenameCallback callback)
    {
        this.callback = callback;
    }

    private FileRenameResponseListener createResponseListener(FileRenameCallback callback)
    {
        return new FileRenameResponseListener(this, callback);
    }
}
