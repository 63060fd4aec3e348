/*
 * Asks the service's dir_list.mo endpoint for the contents of one directory and reports back
 * through a DirListCallback. listDir builds the request URI from the Lumo instance held by
 * WatchServiceMgr, attaches a client info body, and queues the request on queue 2. A
 * DirListResponseListener created per call parses the reply. setCallback must run before listDir,
 * since the listener captures the callback current at that moment.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.qihoo.wifi.lumo.Lumo;

public class DirListRequester extends ActivityHolder
{
    private static final String TAG = DirListRequester.class.getSimpleName();
    private DirListCallback callback = null;

    public DirListRequester(Activity activity)
    {
        super(activity);
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void listDir(String str)
    {
        // Without a Lumo there is no base address, so the call fails at once through onError, or
        // silently when no callback is set, and nothing is sent.
        Lumo wathcer = WatchServiceMgr.getInstance().getLumo();
        if (wathcer == null) {
            if (this.callback != null) {
                this.callback.onError("");
                return;
            }
            return;
        }

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(wathcer.api() + "/cgi/dir_list.mo");
        builder.appendQueryParameter("name", str);
        String uri = builder.toString();

        DirListResponseListener listener = createResponseListener(this.callback);

        RequestBuilder rb = new RequestBuilder();
        rb.setPath(uri);

        ClientInfoHeader cih = ClientInfoHeader.create(this.activity, wathcer);

        BaseJsonRequest r = rb.setBody(cih.toString()).setTimeoutMs(0).setListener(listener).setErrorListener(listener)
                .setKind(2).setSecure(true).build();
        VolleyQueues.getQueue(2).add(r);
    }

    public void setCallback(DirListCallback callback)
    {
        this.callback = callback;
    }

    private DirListResponseListener createResponseListener(DirListCallback callback)
    {
        return new DirListResponseListener(this, callback);
    }
}
