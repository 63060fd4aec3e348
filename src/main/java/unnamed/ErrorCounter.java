package unnamed;

import android.content.Context;

/**
 * Counts the SDK's own errors; the count goes into headers as "em".
 */
public class ErrorCounter {

    /** Counts one error. */
    public static synchronized void add(Context context) {
        PreferenceStore.putLong(context, "ErrorCount", PreferenceStore.getLong(context, "ErrorCount", 0L) + 1L);
    }

    public static int getCount(Context context) {
        return (int) PreferenceStore.getLong(context, "ErrorCount", 0L);
    }
}
