/*
 * Drives the connected-device screen for the router reached through WatchServiceMgr. Handler
 * message 0 repeats every second and requests the client list while the connection state is 4,
 * reconnecting when there is no connection. The reply is split into normal and blacklisted devices
 * for the listener. Other methods send blacklist and rate-limit requests by URL, while
 * DeviceEventDispatcher delivers state and signal events as messages 1 and 2. startSelection and
 * finishSelection add and remove that dispatcher as a scan listener.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.wifi.lumo.Lumo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class WifiDevicePresenter implements SelectionController, MessageHandler2 {
    /**
     * Log tag read by the callbacks, equal to this runtime class's simple name.
     */
    final String tag = getClass().getSimpleName();
    Context context;
    CopyCallback listener;
    private final int MSG_SCAN = 0;
    private final int MSG_DEVICE_ADDED = 1;
    private final int MSG_DEVICE_REMOVED = 2;
    WeakHandler handler;
    /**
     * Gates debug logging both here and in ScanResponseCallback.
     */
    boolean enabled = true;
    private StateListener deviceCallback = new DeviceEventDispatcher(this);
    private JsonCallback scanCallback = new ScanResponseCallback(this);

    public WifiDevicePresenter(Context context, CopyCallback callback) {
        this.context = context;
        listener = callback;
        handler = new WeakHandler(this);
    }

    @Override
    public void startSelection() {
        WatchServiceMgr.getInstance().addScanListener(deviceCallback);
    }

    @Override
    public void finishSelection() {
        WatchServiceMgr.getInstance().removeScanListener(deviceCallback);
    }

    @Override
    public void selectAll() {
        // At most one scan message is queued, so repeated calls do not stack extra polling loops.
        if (!handler.hasMessages(MSG_SCAN)) {
            handler.sendEmptyMessage(MSG_SCAN);
        }
    }

    @Override
    public void clearSelection() {
        // Removing the queued message breaks the self-rescheduling chain in handleMessage, which
        // stops the polling.
        handler.removeMessages(MSG_SCAN);
        cancelPending();
    }

    @Override
    public void select(final TransferRecord h) {
        // filePath is sent as mac and targetPath as ip, both inserted as they are. Only the name
        // from pendingAction is URL-encoded, and type=2 goes with the AddBlackListCallback reply.
        String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/wifi_operate.mo?mac=" + h.filePath + "&ip=" + h.targetPath + "&name="
                + UrlUtil.encodeUrl(h.pendingAction) + "&type=2";
        VolleyRequests.sendRequest(url, new AddBlackListCallback(this), context);
    }

    @Override
    public void deselect(final TransferRecord h) {
        // Removal sends ip=0 and type=3 in place of the device IP and type 2.
        String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/wifi_operate.mo?mac=" + h.filePath + "&ip=0"
                + "&name=" + UrlUtil.encodeUrl(h.pendingAction) + "&type=3";
        VolleyRequests.sendRequest(url, new RemoveBlackListCallback(this), context);
    }

    @Override
    public void selectRange(final TransferRecord h, int up, int down) {
        String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/wifi_ratelimit.mo?mac=" + h.filePath
                + "&up_limit=" + up + "&down_limit=" + down;
        // RateLimitCallback only tests whether both values are -1, so the order in which down and
        // up are passed does not change its toast.
        VolleyRequests.sendRequest(url, new RateLimitCallback(this, down, up), context);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCAN:
                // The next tick is scheduled first, so the one-second loop continues whichever
                // branch scanDevices takes.
                handler.sendEmptyMessageDelayed(MSG_SCAN, 1000);
                scanDevices();
                return;
            case MSG_DEVICE_ADDED:
                listener.onProgress(msg.arg1);
                return;
            case MSG_DEVICE_REMOVED:
                listener.onError(msg.arg1);
                return;
                default:
        }
    }

    final void scanDevices() {
        Lumo lum = WatchServiceMgr.getInstance().getLumo();
        // A missing connection object or state 0 triggers a reconnect. Any state other than 0 or 4
        // sends nothing and leaves the next tick to try again.
        if (lum == null || WatchServiceMgr.getInstance().getStateCode() == 0) {
            Log.e(tag, "scan device every seconds !!!");
            WatchServiceMgr.getInstance().connectLine();
        } else {
            int count = WatchServiceMgr.getInstance().getStateCode();
            if (4 == count) {
                String url = lum.api() + "/cgi/wifi_client.mo";
                VolleyRequests.sendRequest(url, scanCallback, context);
            }
        }
    }


    private void cancelPending() {
    }

    // Blacklisted clients go to intruders; the rest to availables, with this device's own IP at the front
    void splitDevices(JSONObject response, ArrayList<TransferRecord> availables, ArrayList<TransferRecord> intruders) {
        // Example: parsed [A count 0, B blacklisted, C count 2 with the local IP, D count 1] gives
        // intruders [B] and availables [C, D, A]. Count-0 entries are appended last in parse
        // order, and a null parse leaves both lists untouched.
        ArrayList<TransferRecord> devs = LumoParser.parseClients(response);
        if (devs != null) {
            Iterator<TransferRecord> iter = devs.iterator();
            while (iter.hasNext()) {
                TransferRecord h = iter.next();
                if (h.showNotification) {
                    intruders.add(h);
                    iter.remove();
                } else if (h.count != 0) {
                    if (isLocalClient(h.targetPath)) {
                        availables.add(0, h);
                    } else {
                        availables.add(h);
                    }
                    iter.remove();
                }
            }
            availables.addAll(devs);
        }
    }

    /**
     * Returns false when either address is empty.
     */
    private boolean isLocalClient(String ip) {
        boolean result = false;
        String devIP = getLocalIp(context);
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(devIP)) {
            if (enabled) {
                Log.d(tag, "checkClientCount devIP = " + devIP + " s = " + ip);
            }
            if (ip.equals(devIP)) {
                result = true;
            }
        }
        return result;
    }

    private String getLocalIp(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off or no WifiManager available, the loopback address is what gets compared
        // with the client IPs.
        return wm != null && wm.isWifiEnabled() ? formatIp(wm.getConnectionInfo().getIpAddress()) : "127.0.0.1";
    }

    private String formatIp(int ip) {
        // Reads the int low byte first. For example, 0x0101A8C0 becomes 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
}
