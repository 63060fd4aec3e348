package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

/**
 * Helpers of ReportSender2: logging, encoding of the body and the app key.
 */
public class ReportUtils {

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Logger2.log(tag, msg, e);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The package text as a form value (URL-encoded UTF-8). */
    public static String encodeContent(String content) {
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppKey(Context context) {
        return Logger2.getAppKey(context);
    }

    public static String getStackTrace(Throwable e) {
        return Logger2.getStackTraceString(e);
    }

    public static boolean isSwitchOn(long switches, int bit) {
        return Logger2.hasBit(switches, bit);
    }

    public static String bytesToString(byte[] data) throws Exception {
        return new String(data, "UTF-8");
    }

    /** The bytes in hex, for the log. */
    public static String dumpBytes(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
