/*
 * Handles the message dispatched for cm 1010. It builds a Lumo from the message, stores its auth
 * type and token in preferences keyed by the current SSID, and makes it the shared Lumo when it
 * carries a token. It then reads the bit flags in dt.type to choose the session state reported to
 * a SessionStateListener callback. With no type field, state 2 is reported only when the message's
 * token matches the one saved for this SSID and mid.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.main.WifiApp;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthMessageHandler extends MessageHandler {
    @Override
    public void handle(JSONObject msg, RemoteListener listener) throws JSONException {
        // Stays null unless the listener is a SessionStateListener, so the state reports below are
        // skipped for any other listener type.
        SessionStateListener callback = null;
        if (listener != null && listener instanceof SessionStateListener) {
            callback = (SessionStateListener) listener;
        }
        Lumo lumo = new Lumo(msg);
        saveAuthType(lumo);
        saveToken(lumo);
        // Only a message with a non-empty token replaces the shared Lumo; an empty token leaves
        // the previous one in place.
        if (!TextUtils.isEmpty(lumo.token())) {
            LumoState.getInstance().setLumo(lumo);
        }
        if (listener instanceof RemoteCommandListener) {
            // A PC announcing itself over UDP: probe it; the reply sets the state
            ((RemoteCommandListener) listener).onRemoteOnline();
        }

        // getJSONObject throws JSONException if dt is missing, which propagates to the caller
        // before any state is reported.
        JSONObject jsonObject = msg.getJSONObject("dt");
        if (jsonObject.has("type")) {
            int type = jsonObject.getInt("type");
            Log.d(tag, "type = " + type);
            // Flags are tested from highest to lowest, so 4 wins over 2 and 2 over 1; e.g. type 6
            // takes the black-list branch and type 3 takes the token check.
            if ((type & 4) > 0) {
                Log.e(tag, "black list");
                if (callback != null) {
                    callback.onSessionResult(0);
                    callback.onSessionError(1);
                }
            } else if ((type & 2) > 0) {
                if (!TextUtils.isEmpty(lumo.token())) {
                    Log.d(tag, "previous has privileges, request privileges");
                    if (callback != null) {
                        callback.onSessionResult(4);
                    }
                } else {
                    Log.d(tag, "token null state should be online!");
                    if (callback != null) {
                        callback.onSessionResult(2);
                    }
                }
            } else if ((type & 1) > 0) {
                Log.d(tag, "online~");
                if (callback != null) {
                    callback.onSessionResult(2);
                }
            } else {
                // The preferences key is the current SSID joined to the message's mid by an
                // underscore; both outcomes report state 2, and a match only adds a log line.
                final String SSID = WifiUtils2.getSsid(WifiApp.getContext()) + '_' + lumo.mid();
                String token = PrefsUtil.getString2(WifiApp.getContext(), SSID, "");
                if (token.equals(lumo.token())) {
                    Log.d(tag, "get token from LumoPreferences!");
                    if (callback != null) {
                        callback.onSessionResult(2);
                    }
                } else {
                    if (callback != null) {
                        callback.onSessionResult(2);
                    }
                }
            }
        } else {
            // Unlike the typed branch, no state is reported here when the saved token differs.
            final String SSID = WifiUtils2.getSsid(WifiApp.getContext()) + '_' + lumo.mid();
            String savedToken = PrefsUtil.getString2(WifiApp.getContext(), SSID, "");
            if (savedToken.equals(lumo.token())) {
                Log.d(tag, "access token match, request privileges");
                if (callback != null)
                    callback.onSessionResult(2);
            }
        }

    }

    /**
     * Written only when the message carries wifi data.
     */
    private void saveAuthType(Lumo lumo) {
        if (lumo.wifi() != null) {
            final String SSID = WifiUtils2.getSsid(WifiApp.getContext()) + "_Lumo_Auth_type";
            PrefsUtil.putInt2(WifiApp.getContext(), SSID, lumo.wifi().getAuthType());
        }
    }

    /**
     * Empty tokens are not written, so a token already saved for this SSID survives.
     */
    private void saveToken(Lumo lumo) {
        if (!TextUtils.isEmpty(lumo.token())) {
            final String SSID = WifiUtils2.getSsid(WifiApp.getContext()) + "_TOKEN";
            PrefsUtil.putString2(WifiApp.getContext(), SSID, lumo.token());
        }
    }
}
