/*
 * Asks the service's dir_move.mo endpoint to move files into a destination directory and reports
 * through a FileMoveCallback. moveFiles wraps the file array and the destination into one JSON
 * object and sends its text in a data header, with the client info as the body. It queues the
 * request on queue 2 with a FileMoveResponseListener built from the callback set at that moment.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.qihoo.wifi.lumo.Lumo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileMoveRequester extends ActivityHolder
{
    private static final String TAG = FileMoveRequester.class.getSimpleName();
    private FileMoveCallback callback = null;

    public FileMoveRequester(Activity activity)
    {
        super(activity);
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void moveFiles(JSONArray jSONArray, String str)
    {
        // Without a Lumo the call ends at once, through onError when a callback is set.
        Lumo watchber = WatchServiceMgr.getInstance().getLumo();
        if (watchber == null) {
            if (this.callback != null) {
                this.callback.onError("");
                return;
            }
            return;
        }

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("files", jSONArray);
            jSONObject.put("dest", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The header value is a JSON object with the keys files and dest, e.g. files ["a"] and
        // dest "/b"; a null dest leaves the dest key out.
        String data = jSONObject.toString();

        Map<String, String> map = new HashMap<>();
        map.put("data", data);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(watchber.api() + "/cgi/dir_move.mo");
        String uri = builder.toString();

        FileMoveResponseListener listener = createResponseListener(this.callback);

        RequestBuilder rb = new RequestBuilder();
        rb.setPath(uri).setTimeoutMs(1).setHeaders(map);

        ClientInfoHeader cih = ClientInfoHeader.create(this.activity, watchber);

        BaseJsonRequest r = rb.setBody(cih.toString()).setListener(listener).setErrorListener(listener)
                .setKind(2).setSecure(true).build();
        VolleyQueues.getQueue(2).add(r);
    }

    public void setCallback(FileMoveCallback callback)
    {
        this.callback = callback;
    }

    private FileMoveResponseListener createResponseListener(FileMoveCallback callback)
    {
        return new FileMoveResponseListener(this, callback);
    }
}
