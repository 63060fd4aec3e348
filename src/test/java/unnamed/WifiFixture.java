package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.qihoo.wifi.main.WifiApp;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Test-side setup for the Wi-Fi tests: the app as its start leaves it, and the Wi-Fi network. */
final class WifiFixture {
    private WifiFixture() {
    }

    /**
     * A fresh process: no singletons from an earlier test, and what WifiApp.onCreate stores before
     * its per-process setup; mainProcess as in the UI process.
     */
    static Application startApp(boolean mainProcess) throws Exception {
        for (Class<?> singleton : new Class<?>[]{MessageDispatcher.class, LumoState.class, WatchServiceMgr.class,
                WifiNotifier.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        Field context = WifiApp.class.getDeclaredField("_context");
        context.setAccessible(true);
        context.set(null, app);
        WifiApp.mainProcess = mainProcess;
        return app;
    }

    /** Joins the phone to a Wi-Fi network whose DHCP server (the PC) is 127.0.0.1. */
    static void joinWifi(Context context, String ssid, String bssid) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
