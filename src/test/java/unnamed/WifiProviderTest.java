package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.qihoo.wifi.provider.WifiProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** WifiProvider through a ContentResolver, on each URI it defines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiProviderTest {
    private static final Uri DATA = Uri.parse("content://com.qihoo.wifi/data");

    @Test
    public void eachUriServesTheOperationsItDefines() throws Exception {
        Robolectric.setupContentProvider(WifiProvider.class, "com.qihoo.wifi");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        // wifi: insert, query sorted by connect_times, update and delete by id and by selection
        Uri home = resolver.insert(WifiColumns.CONTENT_URI, wifi("home", "aa:aa", 1));
        Uri office = resolver.insert(WifiColumns.CONTENT_URI, wifi("office", "bb:bb", 5));
        assertEquals("office", first(resolver.query(WifiColumns.CONTENT_URI, null, null, null, null), "ssid"));
        ContentValues times = new ContentValues();
        times.put("connect_times", 9);
        assertEquals(1, resolver.update(home, times, null, null));
        assertEquals("home", first(resolver.query(WifiColumns.CONTENT_URI, null, null, null, null), "ssid"));
        assertEquals("aa:aa", first(resolver.query(home, null, null, null, null), "bssid"));
        assertEquals(1, resolver.update(WifiColumns.CONTENT_URI, times, "ssid = ?", new String[]{"office"}));

        // data is insert-only; transmission rows join their wifi and data rows in the view
        ContentValues text = new ContentValues();
        text.put("type", 5);
        text.put("data1", "hello");
        long dataId = ContentUris.parseId(resolver.insert(DATA, text));
        try {
            resolver.query(DATA, null, null, null, null);
            fail("data is not queried");
        } catch (IllegalArgumentException expected) {
        }
        ContentValues sent = new ContentValues();
        sent.put("timestamp", 1000L);
        sent.put("data_id", dataId);
        sent.put("wifi_id", ContentUris.parseId(office));
        Uri transmission = resolver.insert(TransmissionColumns.CONTENT_URI, sent);
        Cursor row = resolver.query(transmission, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("hello", row.getString(row.getColumnIndex("data1")));
        assertEquals("office", row.getString(row.getColumnIndex("ssid")));
        row.close();

        // deleted=1 hides the transmission and the trigger marks its data row
        ContentValues deleted = new ContentValues();
        deleted.put("deleted", 1);
        assertEquals(1, resolver.update(transmission, deleted, null, null));
        assertFalse(resolver.query(TransmissionColumns.CONTENT_URI, null, null, null, null).moveToFirst());
        SQLiteDatabase db = new WifiDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor data = db.rawQuery("SELECT deleted FROM data WHERE _id = ?", new String[]{String.valueOf(dataId)});
        assertTrue(data.moveToFirst());
        assertEquals(1, data.getInt(0));
        data.close();
        assertEquals(1, resolver.update(TransmissionColumns.CONTENT_URI, sent, "deleted = ?", new String[]{"1"}));

        // a batch runs in one transaction; then wifi rows go by id and by selection
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation.newInsert(WifiColumns.CONTENT_URI).withValues(wifi("cafe", "cc:cc", 0)).build());
        batch.add(ContentProviderOperation.newInsert(DATA).withValue("type", 1).build());
        assertEquals(2, resolver.applyBatch("com.qihoo.wifi", batch).length);
        assertEquals(1, resolver.delete(home, null, null));
        assertEquals(2, resolver.delete(WifiColumns.CONTENT_URI, null, null));
        assertFalse(resolver.query(WifiColumns.CONTENT_URI, null, null, null, null).moveToFirst());
    }

    private static ContentValues wifi(String ssid, String bssid, int connectTimes) {
        ContentValues values = new ContentValues();
        values.put("ssid", ssid);
        values.put("bssid", bssid);
        values.put("connect_times", connectTimes);
        return values;
    }

    private static String first(Cursor cursor, String column) {
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndex(column));
        } finally {
            cursor.close();
        }
    }
}
