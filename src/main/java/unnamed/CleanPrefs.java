package unnamed;

import android.content.Context;

/**
 * Thin wrappers over PrefsHelper2. The short forms use the "pref_clean_main" file. The From and To
 * forms take a file name as the last argument.
 */
public class CleanPrefs {

    /**
     * Removes the key from "pref_clean_main" only. The same key in other files stays.
     */
    public static final void removeKey(Context context, String key) {
        removeKeyFrom(context, key, "pref_clean_main");
    }
    public static final void removeKeyFrom(Context context, String key, String s) {
        PrefsHelper2.remove(context, key, s);
    }

    public static final long getLong(Context context, String key, long defVal) {
        return getLongFrom(context, key, defVal, "pref_clean_main");
    }
    /**
     * defVal passes straight to PrefsHelper2, so the result for a missing key is whatever that
     * helper returns.
     */
    public static final long getLongFrom(Context context, String key, long defVal, String s) {
        return PrefsHelper2.getLong(context, key, defVal, s);
    }


    public static final void putLong(Context context, String key, long value) {
        putLongTo(context, key, value, "pref_clean_main");
    }
    public static final void putLongTo(Context context, String key, long value, String s) {
        PrefsHelper2.putLong(context, key, value, s);
    }

    public static final boolean getBoolean(Context context, String key, boolean defVal) {
        return getBooleanFrom(context, key, defVal, "pref_clean_main");
    }
    public static final boolean getBooleanFrom(Context context, String key, boolean defVal, String s) {
        return PrefsHelper2.getBoolean(context, key, defVal, s);
    }


    public static final void putBoolean(Context context, String key, boolean value) {
        putBooleanTo(context, key, value, "pref_clean_main");
    }
    public static final void putBooleanTo(Context context, String key, boolean value, String s) {
        PrefsHelper2.putBoolean(context, key, value, s);
    }

    public static final String getString(Context context, String key, String value) {
        return getStringFrom(context, key, value, "pref_clean_main");
    }
    public static final String getStringFrom(Context context, String key, String defVal, String s) {
        return PrefsHelper2.getString(context, key, defVal, s);
    }


    public static final void putString(Context context, String key, String value) {
        putStringTo(context, key, value, "pref_clean_main");
    }
    public static final void putStringTo(Context context, String key, String value, String s) {
        PrefsHelper2.putString(context, key, value, s);
    }
}
