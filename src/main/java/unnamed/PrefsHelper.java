/*
 * Reads and writes SharedPreferences in two ways. Instance methods use the default preferences of
 * the context given to getInstance. Static methods use a named private file opened on
 * AppBootstrap's application context. Every write calls commit(), which writes to storage on the
 * calling thread before returning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    private Context context;
    public static PrefsHelper instance;

    /**
     * Each call builds a new helper around the given context and stores it in instance, replacing
     * whatever was there.
     */
    public static PrefsHelper getInstance(Context context) {
        if(PrefsHelper.instance != null) {

        }

        PrefsHelper.instance = new PrefsHelper(context);
        return PrefsHelper.instance;
    }

    private PrefsHelper(Context context) {
        super();
        this.context = context;
    }

    /**
     * Like every getter here, this throws ClassCastException if the key holds a value of another
     * type.
     */
    public boolean getBoolean2(String key, boolean default_value) {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(key, default_value);
    }

    public void putBoolean2(String key, boolean value) {
        // commit() returns only after the value is written.
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean(key, value).commit();
    }

    public String getString3(String key, String default_value) {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(key, default_value);
    }

    public void putString3(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(key, value).commit();
    }

    /** The named preferences file, opened on AppBootstrap's application context. */
    private static SharedPreferences prefs(String file) {
        return AppBootstrap.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The boolean under key in the named file, or default_value. */
    public static boolean getBoolean(String key, boolean default_value, String file) {
        return prefs(file).getBoolean(key, default_value);
    }

    /**
     * The edit is committed at once, so a later get on the same file sees it.
     */
    public static void putBoolean(String key, boolean value, String file) {
        prefs(file).edit().putBoolean(key, value).commit();
    }

    /** The int under key in the named file, or default_value. */
    public static int getInt(String key, int default_value, String file) {
        return prefs(file).getInt(key, default_value);
    }

    public static void putInt(String key, int value, String file) {
        prefs(file).edit().putInt(key, value).commit();
    }

    /** The long under key in the named file, or default_value. */
    public static long getLong(String key, long default_value, String file) {
        return prefs(file).getLong(key, default_value);
    }

    public static void putLong(String key, long value, String file) {
        prefs(file).edit().putLong(key, value).commit();
    }

    /** The string under key in the named file, or default_value. */
    public static String getString(String key, String default_value, String file) {
        return prefs(file).getString(key, default_value);
    }

    public static void putString(String key, String value, String file) {
        prefs(file).edit().putString(key, value).commit();
    }
}
