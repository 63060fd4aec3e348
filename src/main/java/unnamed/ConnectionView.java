/*
 * Screen callbacks used by the Wi-Fi watcher, connector and UDP server for Wi-Fi events, status
 * and error codes, bound port and stop.
 */
package unnamed;

import android.net.NetworkInfo;

public interface ConnectionView {
    void onScanResults();

    void onSupplicantState();

    void onRssiChanged();

    void onWifiState(int state);

    void onNetworkInfo(NetworkInfo networkInfo);

    void showStatus(int status);

    void showError(int error);

    void showPort(int port);

    void showStopped();

    void showRemoteOnline();

    void showState(int state);
}
