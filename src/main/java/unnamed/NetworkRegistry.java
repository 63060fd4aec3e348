package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes connectivity and screen broadcasts to the registered NetworkChangeListeners. One
 * receiver on the application context serves them all; it is registered with the first listener.
 */
public class NetworkRegistry {
    private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<NetworkChangeListener>();
    private static BroadcastReceiver receiver;

    public static synchronized void register(Context context, NetworkChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    dispatch(ctx, intent.getAction());
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    public static synchronized void unregister(Context context, NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    static void dispatch(Context context, String action) {
        boolean available = Logger2.isConnected(context);
        int networkClass = getNetworkClass(context);
        for (NetworkChangeListener l : listeners) {
            try {
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    l.onScreenOn(available, networkClass);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    l.onScreenOff(available, networkClass);
                } else {
                    l.onConnectivityChanged(available, networkClass);
                }
            } catch (Exception e) {
                Logger2.log("Network", "", e);
            }
        }
    }

    /** The class of the active network: -101 Wi-Fi, 2/3/4 the mobile generation, 0 none or other. */
    public static int getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return -101;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return info.getType() == ConnectivityManager.TYPE_MOBILE ? 3 : 0;
        }
    }
}
