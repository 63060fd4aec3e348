/*
 * Reacts to Wi-Fi events for the connect screen; only the network and supplicant callbacks do
 * anything. A CONNECTED network state is only logged. An authentication error from the supplicant
 * cancels message 0 on the fragment's handler, shows a wrong-password toast and puts the screen
 * back into password-entry mode.
 */
package unnamed;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.fragment.ConnectAccessPointFragment;

public class ConnectWifiStateListener implements WatchListener {
    final ConnectAccessPointFragment fragment;

    public ConnectWifiStateListener(ConnectAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWifiState(int wifiState) {
    }

    @Override
    public void onNetworkState(NetworkInfo info) {
        if (info.getState() == NetworkInfo.State.CONNECTED) {
            Log.d(ConnectAccessPointFragment.getLogTag(), "onNetworkStateChanged() called with: networkInfo CONNECTED isVisible = [" + fragment.isVisible() + "]");
        }
    }

    @Override
    public void onScan() {
    }

    @Override
    public void onSupplicantState(Intent intent) {
        // -1 is the default when the intent has no supplicantError extra. It does not equal
        // ERROR_AUTHENTICATING, so such intents are only logged.
        int linkWifiResult = intent.getIntExtra("supplicantError", -1);

        Log.d(ConnectAccessPointFragment.getLogTag(), "onSupplicantStateChanged() called with: linkWifiResult = [" + linkWifiResult + "]");

        if (linkWifiResult == WifiManager.ERROR_AUTHENTICATING) {
            // Drops any still-queued message 0 on the fragment's handler, so it does not run after
            // this failure has been reported.
            ConnectAccessPointFragment.getHandler(fragment).removeMessages(0);

            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.ssid_pwd_error), android.widget.Toast.LENGTH_SHORT).show();

            ConnectAccessPointFragment.hideViews(fragment);

            // After hideViews, only the password field and the connect button come back and the
            // forget button stays gone, so the user can retype the password.
            ConnectAccessPointFragment.getPasswordEdit(fragment).setVisibility(View.VISIBLE);
            ConnectAccessPointFragment.getConnectButton(fragment).setVisibility(View.VISIBLE);
            ConnectAccessPointFragment.getForgetButton(fragment).setVisibility(View.GONE);

            ConnectAccessPointFragment.showKeyboard(fragment);

            ConnectAccessPointFragment.setForceRemove(fragment, true);
        }
    }

    @Override
    public void onRssiChanged() {
    }
}
