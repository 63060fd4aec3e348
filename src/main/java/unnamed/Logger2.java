package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.util.Log;

import com.qihoo.sdk.qhdeviceid.QHDevice;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.network.NetworkService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;

/**
 * Logging, connections and small helpers of the statistics SDK.
 */
public class Logger2 {
    private static volatile boolean logging;

    /** Turns the SDK's logging on or off. */
    public static void setLogging(boolean enabled) {
        logging = enabled;
    }

    /** Whether the SDK logs. */
    static boolean isLogging() {
        return logging;
    }

    public static void log(String tag, String msg) {
        if (logging) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg, Throwable e) {
        if (logging) {
            Log.d(tag, msg, e);
        }
    }

    /** Logs an error whether or not logging is on. */
    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /** The app key the data is filed under: the app's package name. */
    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    /** The device's m2 id: the MD5 (hex) of its Android ID. */
    public static String getM2(Context context) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(
                    QHDevice.getDeviceId(context, QHDevice.DataType.AndroidID).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStackTraceString(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Seconds between uploads: 10 for L9 (or while an L9 record waits), else 60 on Wi-Fi and 300
     * on other networks (the control config's "W" and "G3" defaults).
     */
    public static long getUploadInterval(Context context, QHStatAgent.DataUploadLevel level) {
        if (level == QHStatAgent.DataUploadLevel.L9
                || "L9".equals(PreferenceStore.getString(context, "DataUploadLevel", "L5"))) {
            return 10L;
        }
        return NetworkRegistry.getNetworkClass(context) == -101 ? 60L : 300L;
    }

    /** Whether bit is set in flags (every bit of -1 is set). */
    public static boolean hasBit(long flags, int bit) {
        return (flags & (1L << bit)) != 0;
    }

    /**
     * Whether the call came through className.method: true when no stack was taken (the caller
     * was an activity or a service), else whether the stack holds that frame.
     */
    public static boolean isCalledFrom(String unused, StackTraceElement[] stackTrace, String className, String method) {
        if (stackTrace == null) {
            return true;
        }
        for (StackTraceElement e : stackTrace) {
            if (className.equals(e.getClassName()) && method.equals(e.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a network is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether debuggable builds send each record at once (the "DebugReport" setting). */
    public static boolean isDebugReportEnabled(Context context) {
        return PreferenceStore.getLong(context, "DebugReport", 0L) != 0L;
    }

    /** Whether this is the app's main process (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    /**
     * Opens a connection with the SDK's timeout; with data, sends it as a form body. The caller
     * reads the response and disconnects.
     */
    public static HttpURLConnection openConnection(String url, String method, String data, String charset) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(ConfigStore.sendTimeout);
        conn.setReadTimeout(ConfigStore.sendTimeout);
        conn.setRequestMethod(method);
        conn.setUseCaches(false);
        if (data != null) {
            byte[] body = data.getBytes(charset);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    /** Reads the whole stream as text. */
    public static String readStream(InputStream is, String charset) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), charset);
    }

    /** Asks NetworkService to upload; immediately makes it upload now rather than at its next tick. */
    public static void sendData(Context context, boolean immediately) {
        try {
            Intent intent = new Intent(context, NetworkService.class);
            if (immediately) {
                intent.putExtra("immediately", true);
            }
            context.startService(intent);
        } catch (Exception e) {
            log("QHStatAgent", "", e);
        }
    }
}
