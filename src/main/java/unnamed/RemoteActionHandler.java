package unnamed;

import android.util.Log;

import com.qihoo.wifi.lumo.Lumo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cm 1014, an action the PC pushes over UDP ({"dt":{"action":N}}, N = 1 when absent). It drops
 * the current token. Action 1 withdraws the rights (state 2), 2 is the PC going off (state 0),
 * 4 the PC coming on (probe it again). Every action is also passed on as a status code for the
 * screens' toasts (2 server off, 3 supervision on, 4 server on, 5 supervision off).
 */
public class RemoteActionHandler extends MessageHandler {
    @Override
    public void handle(JSONObject msg, RemoteListener listener) throws JSONException {
        int action = msg.getJSONObject("dt").optInt("action", 1);
        Log.d(tag, "remote action = " + action);
        Lumo lumo = LumoState.getInstance().getLumo();
        if (lumo != null) {
            lumo.setToken("");
        }
        if (listener instanceof RemoteCommandListener) {
            RemoteCommandListener callback = (RemoteCommandListener) listener;
            if (action == 1) {
                callback.onStateUpdate(2);
            } else if (action == 2) {
                callback.onStateUpdate(0);
            } else if (action == 4) {
                callback.onRemoteOnline();
            }
            callback.onStatusUpdate(action);
        }
    }
}
