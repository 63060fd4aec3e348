package unnamed;

import android.content.Context;

/**
 * What the last successful send recorded (LastAID, LastVersion), in the SDK's preferences.
 */
public class StatPrefs {

    public static String getString(Context context, String key, String def) {
        return ConfigStore.prefs(context).getString(key, def);
    }

    public static void put(Context context, String key, String value) {
        ConfigStore.prefs(context).edit().putString(key, value).commit();
    }
}
