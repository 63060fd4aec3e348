package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.main.service.WatchService;

import lumo.pc.PcServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** WatchService finds the PC (the PC stand-in on 127.0.0.1:8360), pairs with it and gets rights. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiPairingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void serviceFindsThePcAndTheOwnerGrantsRights() throws Exception {
        Application app = WifiFixture.startApp(false);
        WifiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        PcServer pc = PcServer.start(folder.newFolder("pc"));
        try {
            VolleyQueues.initQueues(app);
            ServiceController<WatchService> controller = Robolectric.buildService(WatchService.class).create();
            RemoteWatchService service = WatchServiceInterface.asInterface(controller.get().onBind(new Intent()));

            // once its UDP server is up the service probes the PC at the DHCP server address: online
            awaitState(service, 2);
            Lumo lumo = service.getLumo();
            assertEquals(pc.api(), lumo.api());
            assertFalse(TextUtils.isEmpty(lumo.token()));

            // the rights request (what "connect PC" sends) is granted by the PC owner: authorised
            service.authenticate();
            awaitState(service, 4);
            assertNotNull(pc.await(1013, 0));
            assertEquals(service.getLumo().token(), PrefsUtil.getString2(app, "LumoWiFi_TOKEN", ""));
            controller.destroy();
        } finally {
            pc.stop();
        }
    }

    @Test
    public void ownerRefusalIsReportedAndThePcCanWithdrawRights() throws Exception {
        Application app = WifiFixture.startApp(false);
        WifiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        PcServer pc = PcServer.start(folder.newFolder("pc"));
        try {
            VolleyQueues.initQueues(app);
            ServiceController<WatchService> controller = Robolectric.buildService(WatchService.class).create();
            RemoteWatchService service = WatchServiceInterface.asInterface(controller.get().onBind(new Intent()));
            final List<Integer> codes = new ArrayList<Integer>();
            service.registerStateListener(new WatchStateListener.Stub() {
                @Override
                public void onWifiStateChanged(int state) {
                }

                @Override
                public void onRssiChanged(int code) {
                    codes.add(code);
                }
            });
            awaitState(service, 2);

            // the owner refuses: back to online (2) with code 2, "the PC owner refused you"
            pc.setGrantPairing(false);
            service.authenticate();
            awaitState(service, 3);
            awaitState(service, 2);
            assertEquals(Integer.valueOf(2), codes.get(codes.size() - 1));

            // granted, then withdrawn by the PC over UDP (cm 1014, action 1)
            pc.setGrantPairing(true);
            service.authenticate();
            awaitState(service, 4);
            pc.push(1014, new JSONObject("{\"action\":1}"),
                    new InetSocketAddress("127.0.0.1", service.getUdpPort()));
            awaitState(service, 2);
            controller.destroy();
        } finally {
            pc.stop();
        }
    }

    @Test
    public void aPhoneThePcBlocksIsRefused() throws Exception {
        Application app = WifiFixture.startApp(false);
        WifiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        PcServer pc = PcServer.start(folder.newFolder("pc"));
        try {
            VolleyQueues.initQueues(app);
            ServiceController<WatchService> controller = Robolectric.buildService(WatchService.class).create();
            RemoteWatchService service = WatchServiceInterface.asInterface(controller.get().onBind(new Intent()));
            final List<Integer> codes = new ArrayList<Integer>();
            service.registerStateListener(new WatchStateListener.Stub() {
                @Override
                public void onWifiStateChanged(int state) {
                }

                @Override
                public void onRssiChanged(int code) {
                    codes.add(code);
                }
            });
            awaitState(service, 2);
            service.authenticate();
            awaitState(service, 4);

            // the PC owner puts the phone, now one of the hotspot's clients, on the black list
            JSONArray clients = new JSONObject(StringUtils.unmaskString(android.util.Base64.decode(
                    get(pc.api() + "/cgi/wifi_client.mo"), android.util.Base64.DEFAULT)))
                    .getJSONObject("data").getJSONArray("clients");
            assertEquals(1, clients.length());
            get(pc.api() + "/cgi/wifi_operate.mo?type=2&mac=" + clients.getJSONObject(0).getString("mac"));

            // the PC announces itself; the phone's probe gets type 4: offline, code 1
            pc.push(1010, null, new InetSocketAddress("127.0.0.1", service.getUdpPort()));
            long end = System.currentTimeMillis() + 20000;
            while (!codes.contains(1) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(codes.contains(1));
            assertEquals(0, service.getStateCode());
            controller.destroy();
        } finally {
            pc.stop();
        }
    }

    /** The body of a GET, as the PC sends it. */
    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static void awaitState(RemoteWatchService service, int state) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (service.getStateCode() != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(state, service.getStateCode());
    }
}
