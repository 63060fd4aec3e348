package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.wifi.lumo.Lumo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cm 1013, the PC's answer to a rights request. A token means the PC owner agreed: it is kept on
 * the current Lumo and under "<SSID>_TOKEN" and the state becomes 4. No token means refused:
 * state 2 with error 2.
 */
public class TokenResponseHandler extends MessageHandler {
    @Override
    public void handle(JSONObject msg, RemoteListener listener) throws JSONException {
        String token = msg.has("ua") ? ParsedEntry.parse(msg.getString("ua")).getExtra() : msg.optString("token");
        Log.d(tag, "token response, granted = " + !TextUtils.isEmpty(token));
        int state = 2;
        if (!TextUtils.isEmpty(token)) {
            Lumo lumo = LumoState.getInstance().getLumo();
            if (lumo != null) {
                lumo.setToken(token);
            }
            PrefsUtil.putString2(context, WifiUtils2.getSsid(context) + "_TOKEN", token);
            state = 4;
        }
        if (listener instanceof AuthStateListener) {
            ((AuthStateListener) listener).onAuthResult(state);
            if (state == 2) {
                ((AuthStateListener) listener).onAuthError(2);
            }
        } else if (listener instanceof RemoteCommandListener) {
            ((RemoteCommandListener) listener).onStateUpdate(state);
            if (state == 2) {
                ((RemoteCommandListener) listener).onStatusUpdate(2);
            }
        }
    }
}
