package unnamed;

import android.content.Context;

/**
 * How many times each rule/config file has been updated, kept in the preferences file
 * "config_file_update".
 */
public class ConfigFilePrefs {
    private static final String NAME = "config_file_update";

    /** Update count of the named file; 0 before its first update. */
    public static long getUpdateCount(Context context, String name) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(name, 0L);
    }

    /** Stores the update count of the named file. */
    public static void setUpdateCount(Context context, String name, long count) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(name, count).apply();
    }
}
