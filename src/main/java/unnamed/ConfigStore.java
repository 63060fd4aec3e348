package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.sdk.qhdeviceid.QHDevice;

import java.io.File;

/**
 * Settings of the statistics SDK: the server URLs and what the control config stored.
 */
public class ConfigStore {
    /** The preferences file of the SDK. */
    static final String PREFS = "qhstat_prefs";

    /** HTTP upload URL used until the first successful send. */
    public static String initialHttpUrl = "http://stat.example/init/report";
    /** HTTP upload URL after the first successful send. */
    public static String httpUrl = "http://stat.example/report";
    /** Poster upload URL used until the first successful send. */
    public static String initialPostUrl = "http://stat.example/init/post";
    /** Poster upload URL after the first successful send. */
    public static String postUrl = "http://stat.example/post";
    /** Base of the control config: controlUrl + appKey[_beta] + ".html?m2=" + m2. */
    public static String controlUrl = "http://stat.example/control/";

    /** Connect and read timeout of the SDK's connections, in ms (control "s"). */
    static volatile int sendTimeout = 30000;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The application context of context. */
    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    /** Creates the SDK's data folder. */
    public static void init(Context context) {
        getDataFile(context, "").mkdirs();
    }

    /** Loads the stored settings that connections use. */
    public static void loadSettings(Context context) {
        sendTimeout = (int) prefs(context).getLong("SendTimeout", 30000L);
    }

    /** A file in the SDK's data folder. */
    public static File getDataFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), ".qhstat");
        return name.length() == 0 ? dir : new File(dir, name);
    }

    /** Hours between control config fetches (3600 and above counts as seconds). */
    public static long getControlUpdateInterval(Context context) {
        return prefs(context).getLong("ControlInterval", 6L);
    }

    /** The SDK's switch bits: 0 send LastIP, 2 report SDK errors, 5 check the network after a failed send. */
    public static long getSdkFlags(Context context) {
        return prefs(context).getLong("SdkFlags", 0L);
    }

    /** Seconds the report timer may wait for its next tick before it stops instead. */
    public static long getTickThreshold(Context context) {
        return prefs(context).getLong("TickThreshold", 30L);
    }

    /** The upload flags of the control config ("l"); -1 means no limit. */
    public static UploadFlags getUploadFlags(Context context) {
        return new UploadFlags(prefs(context).getLong("UploadFlags", -1L));
    }

    public static void setUploadFlags(Context context, long flags) {
        prefs(context).edit().putLong("UploadFlags", flags).commit();
    }

    /** How many ticks the report timer runs before it stops: one a minute for the timer minutes. */
    public static long getUploadLimit(Context context) {
        return prefs(context).getLong("TimerMinutes", 30L);
    }

    /** Upload rate: 0 off, 1 on any network, 2 on Wi-Fi only (control "g.r"). */
    public static int getRate(Context context) {
        return prefs(context).getInt("Rate", 1);
    }

    public static void setRate(Context context, int rate) {
        prefs(context).edit().putInt("Rate", rate).commit();
    }

    public static void setBackgroundInterval(Context context, long seconds) {
        prefs(context).edit().putLong("BackgroundInterval", seconds).commit();
    }

    /** Hours a stored record is kept before CacheCleaner drops it. */
    public static long getExpireHours(Context context) {
        return prefs(context).getLong("ExpireHours", 24L);
    }

    public static void setExpireHours(Context context, long hours) {
        prefs(context).edit().putLong("ExpireHours", hours).commit();
    }

    public static void setRetryTimes(Context context, long times) {
        prefs(context).edit().putLong("RetryTimes", times).commit();
    }

    public static void setSendTimeout(Context context, long ms) {
        prefs(context).edit().putLong("SendTimeout", ms).commit();
        sendTimeout = (int) ms;
    }

    public static void setPacketSize(Context context, long bytes) {
        prefs(context).edit().putLong("PacketSize", bytes).commit();
    }

    public static void setBufferSize(Context context, long bytes) {
        prefs(context).edit().putLong("BufferSize", bytes).commit();
    }

    public static void setMaxStorage(Context context, long bytes) {
        prefs(context).edit().putLong("MaxStorage", bytes).commit();
    }

    public static void setRetryPeriod(Context context, long period) {
        prefs(context).edit().putLong("RetryPeriod", period).commit();
    }

    public static void setFallbackFlag(Context context, long flag) {
        prefs(context).edit().putLong("FallbackFlag", flag).commit();
    }

    /** Most records packed into one upload package. */
    public static long getMaxEvents(Context context) {
        return prefs(context).getLong("MaxEvents", 100L);
    }

    public static void setMaxEvents(Context context, long max) {
        prefs(context).edit().putLong("MaxEvents", max).commit();
    }

    public static void setTimerMinutes(Context context, long minutes) {
        prefs(context).edit().putLong("TimerMinutes", minutes).commit();
    }

    /** Most records of one event id kept at a time (control "t"); -1 when unlimited. */
    public static long getEventLimit(Context context, String eventId) {
        return prefs(context).getLong("EventLimit_" + eventId, -1L);
    }

    public static void setEventLimit(Context context, String eventId, Long limit) {
        prefs(context).edit().putLong("EventLimit_" + eventId, limit.longValue()).commit();
    }

    /** Stores the sampling percentage (0-100) of a plan or of "activity". */
    public static void setSampling(Context context, String name, int percent) {
        prefs(context).edit().putInt("Sampling_" + name, percent).commit();
    }

    /**
     * Whether this device is in the sample of name: its id's bucket (0-99) lies below the stored
     * percentage (100 by default).
     */
    public static boolean shouldReport(Context context, String name) {
        int percent = prefs(context).getInt("Sampling_" + name, 100);
        String id = QHDevice.getDeviceId(context, QHDevice.DataType.AndroidID);
        return (id.hashCode() & 0x7fffffff) % 100 < percent;
    }
}
