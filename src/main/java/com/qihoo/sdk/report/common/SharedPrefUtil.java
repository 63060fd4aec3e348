package com.qihoo.sdk.report.common;

import android.content.Context;

/**
 * The alive ping's send record in the SDK preferences.
 */
public class SharedPrefUtil {

    /** The keys of the send record. */
    public enum Key {
        SurvivalSendDate, SurvivalSendTime
    }

    /** Removes key. */
    public static void remove(Context context, String key) {
        StatMarks.prefs(context).edit().remove(key).commit();
    }

    /** Sets the time kept under key back to 0 (never). */
    public static void reset(Context context, String key) {
        StatMarks.prefs(context).edit().putLong(key, 0L).commit();
    }
}
