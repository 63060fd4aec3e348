/*
 * Wraps android.util.Log, adding getLogPrefix() in front of each message.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static void logError(String tag, String message) {
        final String logTag = tag;
        final String logMsg = getLogPrefix() + message;
        Log.e(logTag, logMsg);
    }

    public static void logWarning(String tag, String message) {
        final String logTag = tag;
        final String logMsg = getLogPrefix() + message;
        Log.w(logTag, logMsg);
    }

    public static void logDebug(String tag, String message) {
        final String logTag = tag;
        final String logMsg = getLogPrefix() + message;
        Log.d(logTag, logMsg);
    }

    /**
     * Returns "", so messages currently reach Log unchanged.
     */
    public static String getLogPrefix() {
        return "";
    }
}
