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

    /** The long under key in the preferences file, or defVal. */
    public static long getLong(Context context, String key, long defVal, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defVal);
    }

    public static void putLong(Context context, String key, long value, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /** The boolean under key in the preferences file, or defVal. */
    public static boolean getBoolean(Context context, String key, boolean defVal, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defVal);
    }

    public static void putBoolean(Context context, String key, boolean value, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /** The string under key in the preferences file, or defVal. */
    public static String getString(Context context, String key, String defVal, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defVal);
    }

    public static void putString(Context context, String key, String value, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Removes key from the preferences file. */
    public static void remove(Context context, String key, String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
