package unnamed;

import android.content.Context;

/**
 * The report sender's settings: which senders to use, the SDK version and the per-key send
 * counts.
 */
public class SdkConfig {

    /** Sender digits in order: 1 HttpReportSender, 2 PostSender. */
    public static String getNetworkProtocols(Context context) {
        return PreferenceStore.getString(context, "NetworkProtocols", "12");
    }

    public static String getSdkVersion() {
        return "2.0";
    }

    /** Successful sends so far for app key key, counting from 1. */
    public static long getSendTimes(Context context, String key) {
        return PreferenceStore.getLong(context, "SendTimes_" + key, 1L);
    }

    public static void setSendTimes(Context context, long times, String key) {
        PreferenceStore.putLong(context, "SendTimes_" + key, times);
    }

    /** The SDK's switch bits (ConfigStore.getSdkFlags). */
    public static long getSwitches(Context context) {
        return ConfigStore.getSdkFlags(context);
    }
}
