package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoData;

import org.json.JSONObject;

/**
 * Fetches what the PC shook to the phone: the live pc_shake.mo request (as TransferPresenter sends
 * it), parsed as the transfer screen parses it, and hands it to the listener.
 */
public class TransmissionManager {
    private final Context context;
    private TransmissionListener listener;

    public TransmissionManager(Context context) {
        this.context = context;
    }

    public void setListener(TransmissionListener listener) {
        this.listener = listener;
    }

    /** Asks the PC; without a PC session the listener is told of an error at once. */
    public void request() {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        if (lumo == null) {
            listener.onShakeError();
            return;
        }
        BaseJsonRequest request = new RequestBuilder()
                .setPath(lumo.api() + "/cgi/pc_shake.mo")
                .setBody(ClientInfoHeader.create(context, lumo).toString())
                .setTimeoutMs(0)
                .setListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        LumoData data;
                        try {
                            JSONObject reply = (JSONObject) response;
                            if (reply.getInt("err") != 0) {
                                listener.onShakeError();
                                return;
                            }
                            data = LumoDataResponseListener.toLumoData(reply.getJSONObject("data"));
                        } catch (Exception e) {
                            Logger.logWarning("TransmissionManager", "bad pc_shake reply: " + e);
                            listener.onShakeError();
                            return;
                        }
                        listener.onShake(data);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onShakeError();
                    }
                })
                .setKind(2)
                .setSecure(true)
                .build();
        VolleyQueues.getQueue(2).add(request);
    }
}
