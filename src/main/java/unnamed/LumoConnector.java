/*
 * Issues the connection flow's HTTP requests to the Lumo held by LumoState. These are an online
 * check (body code 1010), an authentication request (body code 1013) and a secure wifi_info.mo
 * query. Each request reports to its own listener pair, built once per connector. Those listeners
 * reach the view and the current request through the package-visible fields.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.qihoo.wifi.lumo.Lumo;

public class LumoConnector implements Connector {
    final String tag = getClass().getSimpleName();
    ConnectionView view;
    private Context context;
    private Response.Listener onlineResponseListener = new OnlineResponseListener(this);
    private Response.ErrorListener onlineErrorListener = new OnlineErrorListener(this);
    private Response.Listener authResponseListener = new AuthResponseListener(this);
    private Response.ErrorListener authErrorListener = new AuthErrorListener(this);
    private Response.Listener lumoInfoResponseListener = new LumoInfoResponseListener(this);
    private Response.ErrorListener lumoInfoErrorListener = new LumoInfoErrorListener(this);
    /**
     * Overwritten by each connectLine or authenticate call; their response listeners read the
     * endpoint and getHttpMethod value of whichever request was issued last.
     */
    BaseJsonRequest lumoInfo;

    public LumoConnector(Context context, ConnectionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void connectLine() {
        Log.e(tag, "onConnectLineRequest 调用栈信息 = " + Log.getStackTraceString(new Throwable()));
        Lumo lumo = LumoState.getInstance().getLumo();
        // Kind 0 request on queue 0 with body code 1010; the reply goes to OnlineResponseListener,
        // a failure to OnlineErrorListener.
        lumoInfo = new RequestBuilder()
                .setHost(LumoEndpoint.resolveHost(context, lumo))
                .setKind(0)
                .setPort(LumoEndpoint.resolvePort(lumo))
                .setListener(onlineResponseListener)
                .setErrorListener(onlineErrorListener)
                .setTransformer(JsonRequestBody.create(context, lumo, 1010))
                .build();
        VolleyQueues.getQueue(0).add(lumoInfo);
    }

    @Override
    public void authenticate() {
        // Status 3 is shown before the request is queued, so the view updates at once; on failure
        // AuthErrorListener later shows 2.
        view.showStatus(3);
        final Lumo lumo = LumoState.getInstance().getLumo();
        lumoInfo = new RequestBuilder()
                .setHost(LumoEndpoint.resolveHost(context, lumo))
                .setKind(0)
                .setPort(LumoEndpoint.resolvePort(lumo))
                .setListener(authResponseListener)
                .setErrorListener(authErrorListener)
                .setTransformer(JsonRequestBody.create(context, lumo, 1013)).build();
        VolleyQueues.getQueue(0).add(lumoInfo);
    }

    @Override
    public void requestLumoInfo() {
        Lumo lumo = LumoState.getInstance().getLumo();
        // With no current Lumo nothing is sent and no listener is called.
        if (lumo != null) {
            Uri.Builder sb = new Uri.Builder();
            // The Lumo's api prefix plus the fixed CGI path is set as an already-encoded path, so
            // the builder does not escape it.
            sb.encodedPath(lumo.api() + "/cgi/wifi_info.mo");
            String path = sb.toString();
            // Kind 2 secure request on queue 2 with a timeout value of 0 and the client info as
            // its body.
            BaseJsonRequest request = new RequestBuilder()
                    .setPath(path)
                    .setBody(ClientInfoHeader.create(context, lumo).toString())
                    .setTimeoutMs(0)
                    .setListener(lumoInfoResponseListener)
                    .setErrorListener(lumoInfoErrorListener)
                    .setKind(2)
                    .setSecure(true).build();
            VolleyQueues.getQueue(2).add(request);
        }
    }
}
