/*
 * Stores boolean flags in the "setting_process" preferences file, opened with MODE_MULTI_PROCESS
 * so other processes of the app can read them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences("setting_process", Context.MODE_MULTI_PROCESS);
    }
    
    public static void saveFlag(Context ctx, String key, boolean flag) {
        SharedPreferences prefs = getPreferences(ctx);
        // commit() writes synchronously, and its success result is ignored.
        prefs.edit().putBoolean(key, flag).commit();
    }
    
    public static boolean loadFlag(Context ctx, String key, boolean defaultVal) {
        SharedPreferences prefs = getPreferences(ctx);
        return prefs.getBoolean(key, defaultVal);
    }
}
