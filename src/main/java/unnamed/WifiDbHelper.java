/*
 * Opens wifi.db at schema version 8. On first use it creates the wifi, data and transmission
 * tables, a joined view and an update trigger. Any version change goes to a DbUpgrader that is
 * built lazily.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WifiDbHelper extends SQLiteOpenHelper {

    Context context;
    private DbUpgrader upgrader;
    private static final String TAG = WifiDbHelper.class.getSimpleName();

    public WifiDbHelper(Context context) {
        // Raising this past 8 sends existing installs through onUpgrade, but DbUpgrader only
        // rebuilds when the old version is 7 or lower.
        super(context, "wifi.db", null, 8);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String wifi = "CREATE TABLE wifi (_id INTEGER PRIMARY KEY AUTOINCREMENT,ssid NTEXT NOT NULL,bssid NTEXT NOT NULL,connect_times LONG DEFAULT 0)";

        db.execSQL(wifi);

        String data = "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER NOT NULL,url NTEXT,deleted INTEGER DEFAULT 0,data1 NTEXT,data2 NTEXT,data3 NTEXT,data4 NTEXT)";
        db.execSQL(data);

        String transmission = "CREATE TABLE transmission (_id INTEGER PRIMARY KEY AUTOINCREMENT,timestamp LONG,data_id INTEGER,wifi_id INTEGER,deleted INTEGER DEFAULT 0)";
        db.execSQL(transmission);

        // The outer joins keep a transmission visible with null columns even when its wifi or data
        // row is missing. Rows whose deleted flag is nonzero are hidden.
        String transmissionView = "CREATE VIEW transmission_view AS SELECT type,url,data1,data2,data3,data4,bssid,ssid,connect_times,transmission._id AS _id, timestamp FROM transmission LEFT OUTER JOIN wifi ON wifi_id = wifi._id LEFT OUTER JOIN data ON data_id = data._id WHERE transmission.deleted = 0";
        db.execSQL(transmissionView);

        // Updating transmission.deleted copies the new value onto the linked data row. For
        // example, setting it to 1 on a transmission with data_id 9 also marks data row 9 deleted.
        String delete = "CREATE TRIGGER trigger_delete_transmission AFTER UPDATE OF deleted ON transmission BEGIN UPDATE data SET deleted = NEW.deleted WHERE data._id = NEW.data_id; END";
        db.execSQL(delete);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        getUpgrader().upgrade(db, oldVersion, newVersion);
    }

    /**
     * Created on the first upgrade call and reused after that.
     */
    private DbUpgrader getUpgrader() {
        if (upgrader == null) {
            upgrader = new DbUpgrader(this);
        }
        return upgrader;
    }
}
