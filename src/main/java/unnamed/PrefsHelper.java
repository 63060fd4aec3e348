package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsHelper {
    private Context context;
    public static PrefsHelper instance;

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

    public boolean getBoolean2(String key, boolean default_value) {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(key, default_value);
    }

    public void putBoolean2(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean(key, value).commit();
    }

    public String getString3(String key, String default_value) {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(key, default_value);
    }

    public void putString3(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(key, value).commit();
    }
}
