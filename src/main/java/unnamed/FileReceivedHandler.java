package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cm 1015, a file the PC sent ({"dt":{"path":..,"size":..}}). It is recorded in WifiProvider as
 * a data row, a transmission row and the wifi row of the network in use, and MainActivity is
 * brought up with type "file", the path as content and the size.
 */
public class FileReceivedHandler extends MessageHandler {
    private static final Uri DATA_URI = Uri.parse("content://com.qihoo.wifi/data");
    /** Stored type codes by MediaFileInfo type, as DbUpgrader stores them. */
    private static final int[] TYPE_CODES = {3, 2, 4, 1, 6};

    @Override
    public void handle(JSONObject msg, RemoteListener listener) throws JSONException {
        JSONObject dt = msg.getJSONObject("dt");
        String path = dt.getString(keyPath);
        long size = dt.optLong(keySize);
        Log.d(tag, "file received = " + path);
        ContentResolver resolver = context.getContentResolver();

        MediaFileInfo info = MediaFileInfo.fromFile(new File(path));
        ContentValues values = new ContentValues();
        values.put("type", TYPE_CODES[info.type]);
        values.put("data1", path);
        values.put(info.type == MediaFileInfo.FILE_TYPE_VIDEO ? "data3" : "data2", String.valueOf(size));
        long dataId = ContentUris.parseId(resolver.insert(DATA_URI, values));

        values = new ContentValues();
        values.put("timestamp", System.currentTimeMillis());
        values.put("data_id", dataId);
        values.put("wifi_id", findWifi(resolver));
        resolver.insert(TransmissionColumns.CONTENT_URI, values);

        Intent intent = new Intent(mainActivityAction);
        intent.putExtra(keyType, keyFile);
        intent.putExtra(keyContent, path);
        intent.putExtra(keySize, size);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The _id of the wifi row for the access point in use, inserted the first time a file comes
     * over it.
     */
    private long findWifi(ContentResolver resolver) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String bssid = wifiManager.getConnectionInfo().getBSSID();
        Cursor cursor = resolver.query(WifiColumns.CONTENT_URI, new String[]{"_id"}, "bssid = ?",
                new String[]{bssid}, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("ssid", WifiUtils2.getSsid(context));
        values.put("bssid", bssid);
        return ContentUris.parseId(resolver.insert(WifiColumns.CONTENT_URI, values));
    }
}
