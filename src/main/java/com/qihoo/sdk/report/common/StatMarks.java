package com.qihoo.sdk.report.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time and date marks of the statistics SDK, kept in its preferences: a time mark is a moment in
 * milliseconds, a date mark is the day (yyyyMMdd) something last happened.
 */
public class StatMarks {

    /** The marks the SDK keeps. */
    public enum Mark {
        LastSendTime, LastSendDate, ControlUpdateTime, StartDate
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("qhstat_prefs", Context.MODE_PRIVATE);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Whether at least seconds have passed since the time mark key (true when it was never set). */
    public static boolean hasElapsed(Context context, String key, long seconds) {
        long last = prefs(context).getLong(key, 0L);
        return Math.abs(System.currentTimeMillis() - last) >= seconds * 1000L;
    }

    /** Sets the time mark key to now. */
    public static void markTime(Context context, String key) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).commit();
    }

    /** Whether the date mark key holds today. */
    public static boolean isMarkedToday(Context context, String key) {
        return today().equals(prefs(context).getString(key, null));
    }

    /** Sets the date mark key to today. */
    public static void markToday(Context context, String key) {
        prefs(context).edit().putString(key, today()).commit();
    }
}
