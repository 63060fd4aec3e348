/*
 * Sends connection state changes to the fragment's handler as LumoStateRunnable tasks. RSSI
 * callbacks become either a connect result or a finish of the host as on back.
 */
package unnamed;

import com.qihoo.wifi.fragment.ConnectAccessPointFragment;

public class LumoStateListener implements StateListener {
    final ConnectAccessPointFragment fragment;

    public LumoStateListener(ConnectAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChange(int state) {
        ConnectAccessPointFragment.getHandler(fragment).post(new LumoStateRunnable(this, state));
    }

    @Override
    public void onRssiChange(int rssi) {
        // Values 0 and 1 finish the host as on back. Any other value, such as 2 or -3, goes to
        // onConnectResult.
        if ((rssi != 0) && (rssi != 1))
            fragment.onConnectResult(rssi);
        else
            fragment.finishHostOnBack();
    }
}
