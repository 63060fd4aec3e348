package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.network.NetworkService;
import com.qihoo.sdk.report.network.SurvivalService;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stat.StatServer;

/**
 * Usage statistics: events the app reports through QDASUtils, the control config and the alive
 * ping reach the statistics stand-in (stat.example mapped to 127.0.0.1:80).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsUploadTest {
    private StatServer server;
    private Application app;
    private ServiceController<NetworkService> networkService;

    @Before
    public void setUp() throws Exception {
        resetStats();
        app = RuntimeEnvironment.getApplication();
        server = new StatServer();
        server.start(80);
    }

    @After
    public void tearDown() throws Exception {
        if (networkService != null) {
            networkService.destroy();
        }
        server.stop();
        resetStats();
    }

    /** Clears the SDK's process-wide state (it may also have been left by another test that started the app). */
    private static void resetStats() throws Exception {
        ReportTimer timer = (ReportTimer) getStatic(ReportTimer.class, "instance");
        if (timer != null) {
            timer.stop();
        }
        setStatic(ReportTimer.class, "instance", null);
        setStatic(QHStatAgent.class, "initialised", false);
        setStatic(QHStatAgent.class, "sending", false);
        setStatic(QHStatAgent.class, "lastSendFailed", false);
        DataUploader.Helper helper = (DataUploader.Helper) getStatic(DataUploader.class, "helper");
        if (helper != null) {
            helper.close();
        }
        setStatic(DataUploader.class, "helper", null);
        ((List<?>) getStatic(NetworkRegistry.class, "listeners")).clear();
        setStatic(NetworkRegistry.class, "receiver", null);
        ((List<?>) getStatic(ReportSender2.class, "protocols")).clear();
        setStatic(ReportSender2.class, "appContext", null);
        setStatic(ReportSender2.class, "deviceId", null);
        ReportSender2.enabled = true;
        setStatic(HttpReportSender.class, "instance", null);
        setStatic(PostSender.class, "instance", null);
        setStatic(DropPolicy.class, "counted", null);
        setStatic(DropPolicy.class, "failures", 0);
        setStatic(CacheCleaner.class, "lastClean", 0L);
        setStatic(HttpPoster.class, "url", null);
        ConfigStore.sendTimeout = 30000;
    }

    /** A click the app reports is stored, then sent by NetworkService when the network comes up. */
    @Test
    public void reportedClickReachesTheStatServer() throws Exception {
        startAgent();
        QDASUtils.report(app, QDASUtils.FUNC_LIST.CLICK_SPEED_TEST.value);

        StatServer.Upload upload = uploadOnNetworkUp();

        assertEquals("/init/report", upload.path);
        assertEquals(app.getPackageName(), upload.content.getJSONObject("header").getString("k"));
        JSONArray events = upload.content.getJSONArray("event");
        assertEquals(1, events.length());
        assertEquals("click_speed_test", events.getJSONObject(0).getString("id"));
    }

    /** The alive ping SurvivalService sends carries type 1 and the app's header. */
    @Test
    public void alivePingReachesTheStatServer() throws Exception {
        Robolectric.buildService(SurvivalService.class).create();

        assertTrue(server.awaitUploads(1, 15000));
        JSONObject ping = server.uploads().get(0).content;
        assertEquals(1, ping.getInt("type"));
        assertEquals(app.getPackageName(), ping.getJSONObject("header").getString("k"));
    }

    /** The control config's per-event limit ("t") keeps further events of that id out of the upload. */
    @Test
    public void eventLimitFromTheControlConfigIsApplied() throws Exception {
        server.control("{\"a\":\"1\",\"t\":{\"click_ppt\":1}}");
        startAgent();
        long end = System.currentTimeMillis() + 10000;
        while (ConfigStore.getEventLimit(app, "click_ppt") != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(server.controlRequests().get(0).startsWith("/control/" + app.getPackageName() + ".html?m2="));

        QDASUtils.report(app, QDASUtils.FUNC_LIST.CLICK_PPT.value);
        QDASUtils.report(app, QDASUtils.FUNC_LIST.CLICK_PPT.value);
        QDASUtils.report(app, QDASUtils.FUNC_LIST.CLICK_MOUSE.value);

        JSONArray events = uploadOnNetworkUp().content.getJSONArray("event");
        assertEquals(2, events.length());
        assertEquals("click_ppt", events.getJSONObject(0).getString("id"));
        assertEquals("click_mouse", events.getJSONObject(1).getString("id"));
    }

    /** When the first sender fails, the next one sends the package with the failure's pp and er. */
    @Test
    public void failedSendFallsBackToTheNextSenderWithTheError() throws Exception {
        server.fail(1);
        startAgent();
        QDASUtils.report(app, QDASUtils.FUNC_LIST.CLICK_MOUSE.value);

        StatServer.Upload upload = uploadOnNetworkUp();

        assertEquals("/init/post", upload.path);
        JSONObject header = upload.content.getJSONObject("header");
        assertEquals(1, header.getLong("pp"));
        assertEquals("500", header.getString("er"));
        assertEquals("click_mouse", upload.content.getJSONArray("event").getJSONObject(0).getString("id"));
    }

    /** Starts the agent as AppBootstrap does and waits until its start-up step fetched the control config. */
    private void startAgent() throws Exception {
        QDASUtils.init(app);
        assertTrue(server.awaitControl(1, 15000));
    }

    /** The network comes up; NetworkService, started as the app asks, uploads; returns the upload. */
    private StatServer.Upload uploadOnNetworkUp() throws Exception {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        Intent service = null;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (NetworkService.class.getName().equals(started.getComponent().getClassName())) {
                service = started;
            }
        }
        assertNotNull("NetworkService was not started", service);
        networkService = Robolectric.buildService(NetworkService.class, service).create().startCommand(0, 1);
        assertTrue(server.awaitUploads(1, 15000));
        return server.uploads().get(0);
    }

    private static Object getStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
