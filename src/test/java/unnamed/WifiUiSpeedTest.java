package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrafficStats;

import speedtest.DownloadServer;

/** The speed test downloads the configured file from the download stand-in and shows the measured speed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiUiSpeedTest {
    private static final String PATH = "/files/cloudstorage_android_6.3.16_1003.apk";

    @Test
    public void measuresTheDownloadOfTheConfiguredFile() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiUiFixture.joinWifi(app, "HomeNet", "00:11:22:33:44:01");
        // 4 MB/s, so the file takes about 1.5 s and the probes that follow keep the line busy
        DownloadServer server = DownloadServer.start(0, DownloadServer.DEFAULT_SIZE, 4L << 20);
        try {
            JSONObject item = new JSONObject().put("down_url", server.url(PATH))
                    .put("size", DownloadServer.DEFAULT_SIZE).put("packname", "com.qihoo.yunpan");
            JSONObject config = new JSONObject().put("package", new JSONObject().put("list", new JSONArray().put(item)));
            app.getSharedPreferences("wifi_speed", 0).edit().putString("config", config.toString()).commit();

            ActivityController<SpeedDetectActivity> controller = Robolectric.buildActivity(SpeedDetectActivity.class).setup();
            SpeedDetectActivity activity = controller.get();
            View result = activity.findViewById(R.id.id_7f08026c);
            // the kernel's byte counter stands in as what the stand-in has sent; one tick a second
            for (int tick = 0; tick < 30 && result.getVisibility() != View.VISIBLE; tick++) {
                Thread.sleep(250);
                ShadowTrafficStats.setTotalRxBytes((int) server.bytesSent());
                WifiUiFixture.idle(1000);
            }
            WifiUiFixture.idle(1000);

            assertEquals(View.VISIBLE, result.getVisibility());
            assertEquals(PATH, server.paths().get(0));
            String speed = ((TextView) activity.findViewById(R.id.id_7f08026d)).getText().toString();
            assertTrue(speed, speed.matches("[0-9.]+(KB|MB)/S") && !speed.startsWith("0"));
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
