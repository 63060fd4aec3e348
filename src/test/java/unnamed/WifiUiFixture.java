package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.main.service.WatchService;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Test-side setup of the Wi-Fi screen tests: the app as its start leaves it, the network, the watch service. */
final class WifiUiFixture {
    private WifiUiFixture() {
    }

    /**
     * What WifiApp.onCreate sets up in the UI process before its licence check (the watch service
     * is started by startWatch).
     */
    static Application startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = WifiApp.class.getDeclaredField("_context");
        context.setAccessible(true);
        context.set(null, app);
        DaoManager.init();
        WifiApp.mainProcess = true;
        DeviceIdentifier.getInstance(app);
        VolleyQueues.initQueues(app);
        Field manager = WatchServiceMgr.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        PrefsHelper.getInstance(app);
        DownloadPathManager.init(app.getFilesDir().getAbsolutePath());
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
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    /** Starts WatchService (in this process) and lets WatchServiceMgr bind to it, as WifiApp's start does. */
    static ServiceController<WatchService> startWatch(Application app) {
        ServiceController<WatchService> service = Robolectric.buildService(WatchService.class).create();
        IBinder binder = service.get().onBind(new Intent(app, WatchService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WatchService.class), binder);
        WatchServiceMgr.getInstance().start();
        idle(0);
        return service;
    }

    /** Runs the main looper's tasks due within ms. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real threads (network) work for ms while the main looper keeps running. */
    static void runFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(20);
        }
    }
}
