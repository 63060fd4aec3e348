package unnamed;

import android.content.Context;

/**
 * Values of the statistics SDK kept in its preferences file (ConfigStore.PREFS).
 */
public class PreferenceStore {

    public static String getString(Context context, String key, String def) {
        return ConfigStore.prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        ConfigStore.prefs(context).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key, long def) {
        return ConfigStore.prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        ConfigStore.prefs(context).edit().putLong(key, value).commit();
    }

    public static void remove(Context context, String key) {
        ConfigStore.prefs(context).edit().remove(key).commit();
    }
}
