package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qihoo.wifi.provider.WifiProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A version 7 wifi.db is rebuilt and the files left in the old download folder become history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiDbUpgradeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void upgradeFromVersion7ReimportsReceivedFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File received = folder.newFolder("360WiFi", "file");
        new FileOutputStream(new File(received, "song.mp3")).close();
        new FileOutputStream(new File(received, "photo.jpg")).close();
        context.getSharedPreferences("lumo_settings", Context.MODE_PRIVATE).edit()
                .putString("file_path", received.getParent()).commit();
        File path = context.getDatabasePath("wifi.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE wifi (_id INTEGER PRIMARY KEY, ssid TEXT)");
        old.setVersion(7);
        old.close();

        Robolectric.setupContentProvider(WifiProvider.class, "com.qihoo.wifi");
        Cursor rows = context.getContentResolver().query(TransmissionColumns.CONTENT_URI, null, null, null,
                null);
        assertEquals(2, rows.getCount());
        while (rows.moveToNext()) {
            String file = rows.getString(rows.getColumnIndex("data1"));
            assertEquals(file.endsWith("song.mp3") ? 2 : 3, rows.getInt(rows.getColumnIndex("type")));
            assertEquals("360WiFi", rows.getString(rows.getColumnIndex("ssid")));
        }
        rows.close();
    }
}
