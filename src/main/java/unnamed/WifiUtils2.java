package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

public class WifiUtils2 {
    public WifiUtils2() {
        super();
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        if(WifiUtils2.isWifiEnabled(context)) {
            NetworkInfo network_info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi counts as connected only if it is enabled and its NetworkInfo exists, is
            // available and is connected.
            connected = network_info == null || (!network_info.isAvailable()) || (!network_info.isConnected()) ? false : true;
        }

        return connected;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Gives null when the service or the connection info is missing.
     */
    public static String getMacAddress(Context context) {
        WifiInfo info = null;
        WifiManager manager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(manager != null) {
            info = manager.getConnectionInfo();
        }

        return info == null ? null : info.getMacAddress();
    }

    public static String getIpAddress2(Context context) {
        // Returned when Wi-Fi is off or the service is missing.
        String ip = "127.0.0.1";
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null && wifiManager.isWifiEnabled()) {
            ip = WifiUtils2.intToIp(wifiManager.getConnectionInfo().getIpAddress());
        }

        return ip;
    }

    public static String getServerAddress(Context context) {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                String address = Formatter.formatIpAddress(dhcpInfo.serverAddress);
                if (!TextUtils.isEmpty(address) && !"0.0.0.0".equals(address)) {
                    return address;
                }
            }
        }
        return null;
    }

    public static String getSsid(Context context) {
        String ssid = "";
        // A null context, or Wi-Fi that is neither connected nor connecting, leaves the result "".
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wifiManager.getConnectionInfo();
                if (wi == null || TextUtils.isEmpty(wi.getSSID())) {
                    ssid = "";
                } else {
                    ssid = wi.getSSID();
                    // Surrounding double quotes are removed, so a quoted Home becomes Home.
                    if (ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"') {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                }
            }
        }
        return ssid;
    }

    private static String intToIp(int ip) {
        StringBuilder sb = new StringBuilder();
        sb.append(ip & 255).append('.').append((ip >> 8) & 255).append('.').append((ip >> 16) & 255).append('.').append((ip >> 24) & 255);
        return sb.toString();
    }
}
