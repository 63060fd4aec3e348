package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of the active connection, as the update code tells them apart.
 */
public class NetworkStatus {

    /**
     * 1 Wi-Fi; 2, 3, 4 a mobile connection of the 2G, 3G and 4G (or later) classes; 5 any other
     * connection; 99 no connection.
     */
    public static byte getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 99;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 5;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }
}
