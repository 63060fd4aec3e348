package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.main.service.WatchService;
import com.qihoo.wifi.view.AccessPointLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;

import lumo.pc.PcServer;

/**
 * The scan screen lists what the Wi-Fi scan found; joining a PSK network hands its config to the
 * WifiManager; a saved network is joined with its configuration, a refused password asked for
 * again; on the network already joined the PC owner is asked for rights.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiUiScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanListsTheNetworksAndJoinsAPskNetwork() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiUiFixture.joinWifi(app, "CafeOpen", "00:11:22:33:44:02");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<ScanResult>();
        results.add(ShadowScanResult.newInstance("CafeOpen", "00:11:22:33:44:02", "[ESS]", -70, 2437));
        results.add(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412));
        results.add(ShadowScanResult.newInstance("", "00:11:22:33:44:03", "[ESS]", -30, 2462));
        shadowOf(wifi).setScanResults(results);
        ServiceController<WatchService> service = WifiUiFixture.startWatch(app);

        AccessPointActivity activity = Robolectric.buildActivity(AccessPointActivity.class,
                new Intent(app, AccessPointActivity.class).putExtra("action", 1)).setup().get();
        WifiUiFixture.idle(0);
        assertTrue(wifi.isWifiEnabled());

        // the system reports the scan; 400 ms later the list shows the joined network first, then by
        // signal, hidden SSIDs left out
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        WifiUiFixture.idle(500);
        AccessPointLayout layout = (AccessPointLayout) activity.findViewById(R.id.accesspointlayout);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            titles.add(((TextView) layout.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(Arrays.asList("CafeOpen", "HomeNet"), titles);

        // tapping the secured network asks for its password; a short one is refused
        ((ViewGroup) layout.getChildAt(1)).getChildAt(0).performClick();
        WifiUiFixture.idle(0);
        EditText password = (EditText) activity.findViewById(R.id.et_password);
        View connect = activity.findViewById(R.id.btn_connect_disconlink);
        assertEquals(View.VISIBLE, password.getVisibility());
        password.setText("short");
        connect.performClick();
        assertEquals(0, wifi.getConfiguredNetworks().size());

        password.setText("secret123");
        connect.performClick();
        Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
        WifiConfiguration config = shadowOf(wifi).getWifiConfiguration(enabled.first);
        assertEquals("\"HomeNet\"", config.SSID);
        assertEquals("\"secret123\"", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertTrue(enabled.second);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        service.destroy();
    }

    @Test
    public void joiningAnEnterpriseNetworkSaysItFailed() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Office", "00:11:22:33:44:04", "[WPA2-EAP-CCMP][ESS]", -40, 2412)));
        ServiceController<WatchService> service = WifiUiFixture.startWatch(app);
        AccessPointActivity activity = Robolectric.buildActivity(AccessPointActivity.class,
                new Intent(app, AccessPointActivity.class).putExtra("action", 1)).setup().get();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        WifiUiFixture.idle(500);
        AccessPointLayout layout = (AccessPointLayout) activity.findViewById(R.id.accesspointlayout);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        WifiUiFixture.idle(0);
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret123");
        activity.findViewById(R.id.btn_connect_disconlink).performClick();

        assertEquals(app.getString(R.string.failed_to_connect), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, wifi.getConfiguredNetworks().size());
        service.destroy();
    }

    @Test
    public void theJoinedNetworkAsksThePcOwnerForRights() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiUiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("LumoWiFi", "12:34:56:78:9a:bc", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
        PcServer pc = PcServer.start(folder.newFolder("pc"));
        ServiceController<WatchService> service = WifiUiFixture.startWatch(app);
        try {
            // the PC at the DHCP server address answers: online, no rights yet
            for (int i = 0; i < 100 && WatchServiceMgr.getInstance().getStateCode() != 2; i++) {
                WifiUiFixture.runFor(100);
            }
            AccessPointActivity activity = Robolectric.buildActivity(AccessPointActivity.class,
                    new Intent(app, AccessPointActivity.class).putExtra("action", 1)).setup().get();
            WifiUiFixture.idle(0);
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            WifiUiFixture.idle(500);
            AccessPointLayout layout = (AccessPointLayout) activity.findViewById(R.id.accesspointlayout);
            ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
            WifiUiFixture.idle(0);

            // joined already: no password, the button that asks the PC owner instead
            assertEquals(View.GONE, activity.findViewById(R.id.et_password).getVisibility());
            View ask = activity.findViewById(R.id.rbtn_connect);
            assertEquals(View.VISIBLE, ask.getVisibility());
            ask.performClick();
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                WifiUiFixture.runFor(100);
            }
            assertNotNull(pc.await(1013, 0));
            assertEquals(4, WatchServiceMgr.getInstance().getStateCode());
            assertTrue(activity.isFinishing());
        } finally {
            service.destroy();
            pc.stop();
        }
    }

    @Test
    public void aSavedNetworkIsJoinedAndAWrongPasswordReplaced() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiUiFixture.joinWifi(app, "CafeOpen", "00:11:22:33:44:02");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"HomeNet\"";
        saved.preSharedKey = "\"oldpass1\"";
        saved.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int savedId = wifi.addNetwork(saved);
        ServiceController<WatchService> service = WifiUiFixture.startWatch(app);

        AccessPointActivity activity = Robolectric.buildActivity(AccessPointActivity.class,
                new Intent(app, AccessPointActivity.class).putExtra("action", 1)).setup().get();
        WifiUiFixture.idle(0);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        WifiUiFixture.idle(500);
        AccessPointLayout layout = (AccessPointLayout) activity.findViewById(R.id.accesspointlayout);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        WifiUiFixture.idle(0);

        // the saved configuration is used as it is, without asking for a password
        assertEquals(savedId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertEquals(View.GONE, activity.findViewById(R.id.et_password).getVisibility());

        // the supplicant refuses the password: it is asked for again and replaces the saved one
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        WifiUiFixture.idle(0);
        EditText password = (EditText) activity.findViewById(R.id.et_password);
        assertEquals(View.VISIBLE, password.getVisibility());
        password.setText("newpass12");
        activity.findViewById(R.id.btn_connect_disconlink).performClick();
        List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
        assertEquals(1, configs.size());
        assertEquals("\"newpass12\"", configs.get(0).preSharedKey);
        assertEquals(configs.get(0).networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        service.destroy();
    }
}
