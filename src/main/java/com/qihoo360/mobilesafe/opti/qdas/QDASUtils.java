package com.qihoo360.mobilesafe.opti.qdas;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * The clean engine's statistics facade over QHStatAgent.
 */
public class QDASUtils {

    /** The clean engine's counted events; value is the event id. */
    public enum EVENT_ID_LIST {
        TRASH_SCAN_COUNT("trash_scan_count"),
        TRASH_CLEAR_COUNT("trash_clear_count"),
        CLOUD_UPDATE("cloud_update");

        public final String value;

        EVENT_ID_LIST(String value) {
            this.value = value;
        }
    }

    /** Counts one occurrence of an event. */
    public static void report(Context context, String eventId) {
        QHStatAgent.onEvent(context, eventId);
    }

    /** Counts one rule-database update. */
    public static void onUpdate(Context context) {
        report(context, EVENT_ID_LIST.CLOUD_UPDATE.value);
    }
}
