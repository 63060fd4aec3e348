package unnamed;

import android.content.Context;

/**
 * The report sender's values in the statistics SDK's preferences file (shared with
 * PreferenceStore, which writes LastIP and EC_Flag that these read).
 */
public class PrefUtils {

    public static long getLong(Context context, String key, long def) {
        return ConfigStore.prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        ConfigStore.prefs(context).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String key, String def) {
        return ConfigStore.prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        ConfigStore.prefs(context).edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        ConfigStore.prefs(context).edit().remove(key).commit();
    }
}
