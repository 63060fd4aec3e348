/*
 * Base for the handlers chosen by MessageDispatcher. It fixes the JSON and intent extra keys, the
 * main-activity action and a per-class log tag. It takes the application context from WifiApp at
 * construction. Subclasses implement handle, which may throw JSONException back through dispatch.
 */
package unnamed;

import android.content.Context;

import com.qihoo.wifi.main.WifiApp;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageHandler {
    protected final String keyType = "type";
    protected final String keyContent = "content";
    protected final String keyText = "text";
    protected final String keyFile = "file";
    protected final String keyPath = "path";
    protected final String keySize = "size";
    protected final String mainActivityAction = "com.qihoo.wifi.activity.mainactivity";
    protected final String tag = getClass().getSimpleName();
    protected Context context;

    public MessageHandler() {
        context = WifiApp.getContext();
    }

    public abstract void handle(JSONObject msg, RemoteListener callback) throws JSONException;
}
