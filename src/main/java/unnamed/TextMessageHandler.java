/*
 * Handles message 1016 by opening the main activity with the text from dt; the intent carries type
 * "text" and the text under "content", and nothing happens if dt has no text.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.qihoo.wifi.main.WifiApp;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageHandler extends MessageHandler {
    @Override
    public void handle(JSONObject msg, RemoteListener listener) throws JSONException {
        JSONObject dt = msg.getJSONObject("dt");
        if (dt.has(keyText)) {
            String text = dt.optString(keyText);
            Log.d(tag, "udp socket message text = " + text);
            Intent intent = new Intent(mainActivityAction);
            intent.putExtra(keyType, keyText);
            intent.putExtra(keyContent, text);
            // NEW_TASK is required because startActivity is called on the application context
            // rather than on an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WifiApp.getContext().startActivity(intent);
        }
    }
}
