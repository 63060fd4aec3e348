/*
 * Feeds Wi-Fi events into the scan screen. Network changes refresh the access point layout. Scan
 * completions collect the access points and give them to the fragment's handler as message 0 after
 * 400 ms. The other callbacks are empty.
 */
package unnamed;

import android.content.Intent;
import android.net.NetworkInfo;

import com.qihoo.wifi.fragment.ScanAccessPointFragment;

public class ScanAccessPointNetworkListener implements WatchListener {
    final ScanAccessPointFragment fragment;

    public ScanAccessPointNetworkListener(ScanAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWifiState(int wifiState) {
    }

    @Override
    public void onNetworkState(NetworkInfo info) {
        ScanAccessPointFragment.getAccessPointLayout(fragment).refresh();
    }

    @Override
    public void onScan() {
        if (fragment.isAdded()) {
            // Removing the pending message 0 first means a burst of scans yields one update,
            // carrying the list collected at the last scan. For example, scans 100 ms apart
            // deliver only the final list.
            ScanAccessPointFragment.getHandler(fragment).removeMessages(0);

            ScanAccessPointFragment.getHandler(fragment).sendMessageDelayed(ScanAccessPointFragment.getHandler(fragment).obtainMessage(0, ScanAccessPointFragment.collectAccessPoints(fragment)), 400L);
        }
    }

    @Override
    public void onSupplicantState(Intent intent) {
    }

    @Override
    public void onRssiChanged() {
    }
}
