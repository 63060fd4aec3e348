package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qihoo.sdk.report.QHStatAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics SDK's record store (SQLite "qhstat.db"): events, pages, session ends and SDK
 * errors wait here until upload() packs them into PackageStore for ReportSender2.
 */
public class DataUploader {
    private static volatile Helper helper;
    private static volatile boolean busy;

    static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "qhstat.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, name TEXT,"
                    + " level TEXT, realtime INTEGER, time INTEGER, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Opens the store. */
    public static synchronized void init(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
    }

    public static boolean isInitialized() {
        return helper != null;
    }

    static SQLiteDatabase db(Context context) {
        init(context);
        return helper.getWritableDatabase();
    }

    /**
     * Stores an event record unless the control config's limit for its id ("t") is reached by the
     * records of that id already waiting.
     */
    public static void saveEvent(Context context, JSONObject event, boolean realtime, QHStatAgent.DataUploadLevel level) {
        String id = event.optString("id", "");
        long limit = ConfigStore.getEventLimit(context, id);
        if (limit >= 0 && DatabaseUtils.queryNumEntries(db(context), "records", "type = ? AND name = ?",
                new String[] { "event", id }) >= limit) {
            Logger2.log("Event", "limit reached: " + id);
            return;
        }
        insert(context, "event", id, level, realtime, event);
    }

    /** Stores the record of a survival ping (type 1) that could not be sent. */
    public static void saveSurvival(Context context, JSONObject header, long type, QHStatAgent.DataUploadLevel level) {
        insert(context, "survival", String.valueOf(type), level, false, header);
    }

    /** Stores a page visit of the given session. */
    public static void savePage(Context context, String session, JSONObject page, QHStatAgent.DataUploadLevel level) throws Exception {
        page.put("session", session);
        insert(context, "activity", page.optString("page", ""), level, false, page);
    }

    /** Stores a record of another type ("terminate", "exception"). */
    public static void saveRecord(Context context, String type, JSONObject record) {
        insert(context, type, "", QHStatAgent.DataUploadLevel.L5, false, record);
    }

    private static void insert(Context context, String type, String name, QHStatAgent.DataUploadLevel level, boolean realtime, JSONObject data) {
        CacheCleaner.clean(context);
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("name", name);
        values.put("level", level.name());
        values.put("realtime", realtime ? 1 : 0);
        values.put("time", System.currentTimeMillis());
        values.put("data", data.toString());
        db(context).insert("records", null, values);
    }

    /** Deletes the waiting records of one type. */
    public static void deleteData(Context context, String appKey, String type) {
        db(context).delete("records", "type = ?", new String[] { type });
    }

    /** Deletes the waiting records older than the given time. */
    static void deleteBefore(Context context, long time) {
        db(context).delete("records", "time < ?", new String[] { String.valueOf(time) });
    }

    /** Remembers the upload flags for appKey; upload() leaves out the record types they bar. */
    public static void applyUploadFlags(Context context, String appKey, UploadFlags flags) {
        PreferenceStore.putLong(context, "UploadFlags_" + appKey, flags.getFlags());
    }

    /** Whether upload() is packing right now. */
    public static boolean isBusy(Context context) {
        return busy;
    }

    /** Whether no record waits. */
    public static boolean isEmpty(Context context) {
        return DatabaseUtils.queryNumEntries(db(context), "records") == 0;
    }

    /**
     * Packs up to MaxEvents waiting records, oldest first, into one package
     * {"type":[record,...],...} in PackageStore and deletes them from the store.
     */
    public static synchronized void upload(Context context) throws Exception {
        busy = true;
        try {
            UploadFlags flags = new UploadFlags(PreferenceStore.getLong(context, "UploadFlags_" + Logger2.getAppKey(context), -1L));
            JSONObject pack = new JSONObject();
            List<String> ids = new ArrayList<String>();
            Cursor c = db(context).query("records", new String[] { "_id", "type", "data" }, null, null, null, null,
                    "_id", String.valueOf(ConfigStore.getMaxEvents(context)));
            try {
                while (c.moveToNext()) {
                    ids.add(c.getString(0));
                    String type = c.getString(1);
                    if (flags.getUnlimited() || !isBarred(flags, type)) {
                        JSONArray list = pack.optJSONArray(type);
                        if (list == null) {
                            list = new JSONArray();
                            pack.put(type, list);
                        }
                        list.put(new JSONObject(c.getString(2)));
                    }
                }
            } finally {
                c.close();
            }
            if (pack.length() > 0) {
                PackageStore.add(context, pack.toString());
            }
            for (String id : ids) {
                db(context).delete("records", "_id = ?", new String[] { id });
            }
            if (isEmpty(context)) {
                PreferenceStore.remove(context, "DataUploadLevel");
            }
        } finally {
            busy = false;
        }
    }

    /** Whether the flag bit of a record type is cleared: 11 activity, 12 terminate, 16 event. */
    private static boolean isBarred(UploadFlags flags, String type) {
        if ("activity".equals(type)) {
            return !flags.hasFlag(11);
        } else if ("terminate".equals(type)) {
            return !flags.hasFlag(12);
        } else if ("event".equals(type)) {
            return !flags.hasFlag(16);
        }
        return false;
    }
}
