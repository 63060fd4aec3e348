package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.qihoo.wifi.provider.WifiProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A file the PC pushes (cm 1015) is recorded in WifiProvider's transfer history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiFileReceivedTest {

    @Test
    public void receivedFileBecomesATransmissionRow() throws Exception {
        Application app = WifiFixture.startApp(false);
        WifiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        Robolectric.setupContentProvider(WifiProvider.class, "com.qihoo.wifi");

        JSONObject msg = new JSONObject("{\"cm\":1015,\"ua\":\"wifi;1;10;PC;127.0.0.1;8360;mid;;\","
                + "\"dt\":{\"path\":\"/sdcard/360WiFi/file/clip.mp4\",\"size\":2048}}");
        MessageDispatcher.getInstance().dispatch(msg, null);

        Cursor row = app.getContentResolver().query(TransmissionColumns.CONTENT_URI, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(4, row.getInt(row.getColumnIndex("type")));
        assertEquals("/sdcard/360WiFi/file/clip.mp4", row.getString(row.getColumnIndex("data1")));
        assertEquals("2048", row.getString(row.getColumnIndex("data3")));
        assertEquals("LumoWiFi", row.getString(row.getColumnIndex("ssid")));
        assertEquals("12:34:56:78:9a:bc", row.getString(row.getColumnIndex("bssid")));
        row.close();
    }
}
