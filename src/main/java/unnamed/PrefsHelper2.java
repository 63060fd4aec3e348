package unnamed;

import android.content.Context;

/**
 * Reads and writes values in a named SharedPreferences file.
 */
public class PrefsHelper2 {

    /** The string stored under key in the preferences file, or "" when there is none. */
    public static String read(Context context, String key, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Stores value under key in the preferences file. */
    public static void write(Context context, String key, String value, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
