/*
 * Migrates the wifi database when SQLiteOpenHelper reports a version change. An upgrade from
 * version 7 or below to a later version drops the wifi, data and transmission tables and
 * transmission_view, then rebuilds them through WifiDbHelper.onCreate. It next rescans the
 * download folder saved in shared preferences and records each file found as a data row. Every
 * such data row is tied to one wifi row through its own transmission row. Upgrades that start
 * above version 7 change nothing here.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DbUpgrader {
    private Context context;
    private WifiDbHelper dbHelper;

    public DbUpgrader(WifiDbHelper wifiDbHelper) {
        this.context = wifiDbHelper.context;
        this.dbHelper = wifiDbHelper;
    }

    /**
     * SQLiteOpenHelper already runs onUpgrade inside a transaction, so the beginTransaction below
     * is nested within it.
     */
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Example: going from 7 to 8 runs the rebuild, while going from 8 to 9 or from 5 to 7
        // leaves the schema as it is.
        if (oldVersion <= 7) {
            if (newVersion > 7) {

                db.execSQL("DROP TABLE IF EXISTS wifi");
                db.execSQL("DROP TABLE IF EXISTS data");
                db.execSQL("DROP TABLE IF EXISTS transmission");
                db.execSQL("DROP VIEW IF EXISTS transmission_view");
                // onCreate has to follow the drops, because its CREATE statements would fail on
                // tables that still exist.
                dbHelper.onCreate(db);

                // re-import the files that are still in the old download folder
                SharedPreferences preferences = context.getSharedPreferences("lumo_settings", Context.MODE_PRIVATE);
                // A null or empty saved path skips the re-import and leaves the new tables empty.
                String path = preferences.getString("file_path", null);
                if (!TextUtils.isEmpty(path)) {
                    File preFile = new File(path + File.separator + "file");
                    if (preFile.exists()) {
                        // listFiles returns null when preFile is not a readable directory. The
                        // loop below would then throw, the exception is caught and printed, and
                        // the transaction ends without being marked successful.
                        File[] files = preFile.listFiles();
                        try {
                            db.beginTransaction();
                            // newFiles stays null for an empty folder, which skips every insert
                            // below.
                            List<MediaFileInfo> newFiles = null;
                            for (File file : files) {
                                if (newFiles == null) {
                                    newFiles = new ArrayList<>();
                                }
                                newFiles.add(MediaFileInfo.fromFile(file));
                            }
                            if (newFiles != null && newFiles.size() > 0) {
                                ContentValues values = new ContentValues();
                                values.put("connect_times", 0);
                                // One wifi row with a fixed label in ssid and bssid is shared by
                                // every re-imported file. Each transmission row below links to its
                                // generated id.
                                values.put("ssid", "360WiFi");
                                values.put("bssid", "360WiFi");
                                long wifiId = db.insert("wifi", null, values);
                                long[] dataIds = new long[newFiles.size()];
                                int index = 0;
                                for (MediaFileInfo f : newFiles) {
                                    values.clear();
                                    // Maps MediaFileInfo types to stored codes: image 0 to 3,
                                    // audio 1 to 2, video 2 to 4, file 3 to 1, folder 4 to 6.
                                    // Audio and plain files keep their size in data2 and video
                                    // keeps it in data3, while images and folders store no size.
                                    switch (f.type) {
                                        case MediaFileInfo.FILE_TYPE_IMAGE:
                                            values.put("type", 3);
                                            values.put("data1", f.path);
                                            break;
                                        case MediaFileInfo.FILE_TYPE_AUDIO:
                                            values.put("type", 2);
                                            values.put("data1", f.path);
                                            values.put("data2", String.valueOf(f.size));
                                            break;
                                        case MediaFileInfo.FILE_TYPE_VIDEO:
                                            values.put("type", 4);
                                            values.put("data1", f.path);
                                            values.put("data3", String.valueOf(f.size));
                                            break;
                                        case MediaFileInfo.FILE_TYPE_FILE:
                                            values.put("type", 1);
                                            values.put("data1", f.path);
                                            values.put("data2", String.valueOf(f.size));
                                            break;
                                        case MediaFileInfo.FILE_TYPE_FOLDER:
                                            values.put("type", 6);
                                            values.put("data1", f.path);
                                            break;
                                    }
                                    // dataIds follows insert order, so position i pairs with
                                    // newFiles.get(i) in the next loop. insert returns -1 for a
                                    // failed row.
                                    dataIds[index++] = db.insert("data", null, values);
                                }

                                for (int i = 0, size = newFiles.size(); i < size; ++i) {
                                    values.clear();
                                    // Every transmission row gets the current time, so re-imported
                                    // files carry the upgrade time as their timestamp.
                                    values.put("timestamp", System.currentTimeMillis());
                                    values.put("data_id", dataIds[i]);
                                    values.put("wifi_id", wifiId);
                                    db.insert("transmission", null, values);
                                }
                            }
                            // Reached only when nothing above threw. Otherwise endTransaction
                            // rolls back the whole re-import.
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }
            }
        }
    }
}
