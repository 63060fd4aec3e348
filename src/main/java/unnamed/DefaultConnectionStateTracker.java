/*
 * Keeps an int state, starting at 0, and mirrors every change to the view's showState. Wi-Fi
 * leaving the enabled or enabling states, or a network reaching DISCONNECTED, resets it to 0.
 */
package unnamed;

import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class DefaultConnectionStateTracker implements ConnectionStateTracker {

    private int state = 0;
    private ConnectionView view;

    public DefaultConnectionStateTracker(ConnectionView view) {
        this.view = view;
    }

    @Override
    public void onWifiStateChanged(int state) {
        // Only ever drops the state to 0; enabled or enabling leaves it as it was.
        if (state != WifiManager.WIFI_STATE_ENABLED && state != WifiManager.WIFI_STATE_ENABLING) {
            this.state = 0;
            updateState(this.state);
        }
    }

    @Override
    public void onNetworkInfoChanged(NetworkInfo info) {
        if (info.getState() == NetworkInfo.State.DISCONNECTED) {
            this.state = 0;
            updateState(state);
        }
    }

    @Override
    public void updateState(int state) {
        this.state = state;
        view.showState(state);
    }

    @Override
    public int getState() {
        return state;
    }
}
