/*
 * Reports whether Wi-Fi is fully enabled; a null context or a missing WifiManager counts as
 * disabled, as do the enabling and disabling states.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtils {
	public static boolean isWifiEnabled(Context context) {
		if (context == null) {
			return false;
		}
		
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager == null ? false : wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
	}
}
