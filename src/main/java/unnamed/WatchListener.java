package unnamed;

import android.content.Intent;
import android.net.NetworkInfo;

public interface WatchListener {
	void onWifiState(int state);
	void onNetworkState(NetworkInfo info);
	void onSupplicantState(Intent intent);
	void onRssiChanged();
	void onScan();
}
