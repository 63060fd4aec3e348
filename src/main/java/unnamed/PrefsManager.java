package unnamed;

import android.content.Context;

import com.qihoo360.plugin.clear.ClearModule;

/** The engine's settings in "pref_clean_main" (through CleanPrefs); the context-less forms use the module's context. */
public class PrefsManager {

    private static final PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    public long getLong(Context context, String key, long defVal) {
        return CleanPrefs.getLong(context, key, defVal);
    }

    public void putLong(Context context, String key, long value) {
        CleanPrefs.putLong(context, key, value);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return CleanPrefs.getBoolean(ClearModule.getInstance().getContext(), key, defVal);
    }

    public void putBoolean(String key, boolean value) {
        CleanPrefs.putBoolean(ClearModule.getInstance().getContext(), key, value);
    }
}
