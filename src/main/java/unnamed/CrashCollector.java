/*
 * Base class for crash-report collectors. Each subclass receives a Context through attach and
 * later writes its own section through a shared ReportWriter in collect. The helpers here turn a
 * throwable into text, find and cache the current process name, format key=value lines, and read
 * one entry from a properties file.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public abstract class CrashCollector {
    /**
     * Static, so the cache is shared by all collectors; once it is non-empty, getProcessName
     * returns it without asking ActivityManager again.
     */
    private static String processName;

    public abstract void attach(Context context);

    public abstract void collect(Thread thread, Object obj, ReportWriter reportWriter);

    /**
     * Tries the localized message, then the plain message, then every stack frame joined as
     * [line]class:method; a null throwable, or one with an empty stack trace, gives an empty
     * string.
     */
    protected String describeThrowable(Throwable throwable) {
        String result = "";
        if (throwable != null && throwable.getStackTrace().length > 0) {
            if (throwable.getLocalizedMessage() != null) {
                result = throwable.getLocalizedMessage();
            } else if (throwable.getMessage() != null) {
                result = throwable.getMessage();
            } else {
                for (StackTraceElement element : throwable.getStackTrace()) {
                    result = result + "[" + element.getLineNumber() + "]" + element.getClassName() + ":" + element.getMethodName();
                }
            }
        }
        return result;
    }

    protected String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        int pid = android.os.Process.myPid();
        try {
            // Assigned before the lookup, so a failed or non-matching lookup still returns this
            // placeholder and also caches it.
            processName = "unknow";
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Every entry is checked, and the last one whose pid matches this process sets the
            // name.
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
    }

    protected String formatLine(String key, String value) {
        // A value containing a newline is quoted and starts on its own line, and a value
        // containing a space is quoted; otherwise the value stays bare. For example, ("A", "x y")
        // gives A="x y", and ("A", "xy") gives A=xy.
        return value.contains("\n") ? key + "=\"\r\n" + value + "\t\"" : value.contains(" ") ? key + "=\"" + value + "\"" : key + "=" + value;
    }

    protected String readProperty(String filePath, String propertyName) {
        FileInputStream fis = null;
        try {
            Properties property = new Properties();
            fis = new FileInputStream(new File(filePath));
            String result;
            if (fis != null) {
                property.load(fis);
                result = property.getProperty(propertyName);
            } else {
                result = null;
            }
            if (TextUtils.isEmpty(result)) {
                result = "UNKNOW";
            }
            return result;
        } catch (Exception e) {
            return describeThrowable(e);
        } finally {
            IoUtils.closeQuietly((Closeable) fis);
        }
    }
}
