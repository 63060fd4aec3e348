package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.wifi.main.WifiApp;

/**
 * Small key-value store of the older screens (launch counts, first-run flags), kept in the
 * shared preferences "storage". The older Application calls init at start; otherwise the first
 * use opens it under WifiApp's context.
 */
public class Storage {
    public static final Storage instance = new Storage();
    private SharedPreferences prefs;

    /** Opens the store under the given context. */
    public static void init(Context context) {
        instance.prefs = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            init(WifiApp.getContext());
        }
        return prefs;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
