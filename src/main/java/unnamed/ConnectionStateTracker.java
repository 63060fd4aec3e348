/*
 * Contract for tracking a connection state as Wi-Fi and network events arrive.
 */
package unnamed;

import android.net.NetworkInfo;

public interface ConnectionStateTracker {
    void onWifiStateChanged(int state);

    void onNetworkInfoChanged(NetworkInfo info);

    void updateState(int state);

    int getState();
}
