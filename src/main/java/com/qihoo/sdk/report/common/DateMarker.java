package com.qihoo.sdk.report.common;

import android.content.Context;

/**
 * Day marks of the alive ping: whether something was already done today.
 */
public class DateMarker {

    /** The day marks kept. */
    public enum Key {
        SurvivalSaveDate
    }

    /** Whether key was marked today. */
    public static boolean isMarked(Context context, String key) {
        return StatMarks.isMarkedToday(context, key);
    }

    /** Marks key with today's date. */
    public static void mark(Context context, String key) {
        StatMarks.markToday(context, key);
    }
}
