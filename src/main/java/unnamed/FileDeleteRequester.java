/*
 * Asks the service's dir_delete.mo endpoint to delete a set of files and reports the outcome
 * through a FileOperationCallback. deleteFiles reads the Lumo instance from WatchServiceMgr and
 * puts the JSON array of files in a request header. It uses the client info as the body and queues
 * the request on queue 2 with a FileDeleteResponseListener. The callback must be set before
 * deleteFiles, because each listener captures the callback current at call time.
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

public class FileDeleteRequester extends ActivityHolder
{
    private static final String TAG = FileDeleteRequester.class.getSimpleName();
    private FileOperationCallback callback = null;

    public FileDeleteRequester(Activity activity)
    {
        super(activity);
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void deleteFiles(JSONArray jSONArray)
    {
        // A missing Lumo ends the call at once through onError, or silently when no callback is
        // set.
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        // The file list travels in the files header as the array's JSON text, so jSONArray must
        // not be null here.
        map.put("files", jSONArray.toString());

        Uri.Builder buildder = new Uri.Builder();
        buildder.encodedPath(watchber.api() + "/cgi/dir_delete.mo");
        String uri = buildder.toString();

        FileDeleteResponseListener listener = createResponseListener(this.callback);

        RequestBuilder builder = new RequestBuilder();
        builder.setPath(uri).setTimeoutMs(1).setHeaders(map);

        ClientInfoHeader cih = ClientInfoHeader.create(this.activity, watchber);

        BaseJsonRequest r = builder.setBody(cih.toString()).setListener(listener).setErrorListener(listener)
                .setKind(2).setSecure(true).build();
        VolleyQueues.getQueue(2).add(r);
    }

    public void setCallback(FileOperationCallback callback)
    {
        this.callback = callback;
    }

    private FileDeleteResponseListener createResponseListener(FileOperationCallback callback)
    {
        return new FileDeleteResponseListener(this, callback);
    }
}
