/*
 * Watches Wi-Fi broadcasts between startWatching and stopWatching and turns each of five actions
 * into a call on the ConnectionView. A receiver is registered on the given context for Wi-Fi
 * state, network state, scan result, supplicant state and signal strength changes. onReceive
 * matches the action and, for state and network changes, unpacks the extra first.
 */
package unnamed;

import static android.net.wifi.WifiManager.EXTRA_NETWORK_INFO;
import static android.net.wifi.WifiManager.EXTRA_WIFI_STATE;
import static android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION;
import static android.net.wifi.WifiManager.RSSI_CHANGED_ACTION;
import static android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION;
import static android.net.wifi.WifiManager.SUPPLICANT_STATE_CHANGED_ACTION;
import static android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiStateWatcher implements WatchLifecycle {
    private Context context;
    private ConnectionView view;
    /**
     * One receiver for the watcher's whole life, so stopWatching unregisters the same object that
     * startWatching registered.
     */
    private BroadcastReceiver receiver = new WifiStateReceiver2(this);

    public WifiStateWatcher(Context context, ConnectionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void startWatching() {
        registerReceiver();
    }

    @Override
    public void stopWatching() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so each call must follow a startWatching.
        unregisterReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_STATE_CHANGED_ACTION);
        filter.addAction(NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(RSSI_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }

    final void onReceive(Intent intent) {
        String action = intent.getAction();
        Log.d("WatchWifiStatePresenter", "doReceive() called with: " + "intent action = [" + action + "]");
        if (WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra falls back to WIFI_STATE_DISABLED, so the view then treats Wi-Fi as
            // off.
            int state = intent.getIntExtra(EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            view.onWifiState(state);
        } else if (NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(EXTRA_NETWORK_INFO);
            Log.d("WatchWifiStatePresenter", "doReceive() called with: " + "networkInfo = [" + networkInfo + "]");
            // Network changes of other types are ignored; only Wi-Fi network info reaches the
            // view.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                view.onNetworkInfo(networkInfo);
            }
        } else if (SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            // Scan, supplicant and RSSI events pass no data; the view is only notified.
            view.onScanResults();
        } else if (SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            view.onSupplicantState();
        } else if (RSSI_CHANGED_ACTION.equals(action)) {
            view.onRssiChanged();
        }
    }
}
