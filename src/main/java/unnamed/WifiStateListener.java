/*
 * Feeds network state changes to its WifiNetworkManager. CONNECTED sets the current network from
 * the connection's BSSID, DISCONNECTED clears it, and every other state and callback does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

class WifiStateListener implements WatchListener {
    final WifiNetworkManager owner;

    WifiStateListener(WifiNetworkManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onWifiState(int state) {
    }

    @Override
    public void onNetworkState(NetworkInfo network_info) {
        WifiManager wifiManager = (WifiManager)this.owner.context.getSystemService(Context.WIFI_SERVICE);
        if(network_info.getState() == NetworkInfo.State.CONNECTED) {
            // When the BSSID is null, findByBssid returns null, so the current network is cleared.
            this.owner.onBssidConnected(wifiManager.getConnectionInfo().getBSSID());
        }
        else if(network_info.getState() == NetworkInfo.State.DISCONNECTED) {
            this.owner.setCurrentNetwork(null);
        }
    }

    @Override
    public void onScan() {
    }

    @Override
    public void onSupplicantState(Intent intent) {
    }

    @Override
    public void onRssiChanged() {
    }
}
