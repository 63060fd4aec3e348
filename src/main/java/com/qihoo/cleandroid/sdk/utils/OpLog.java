package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The engine's operation log: when switched on ("log_switch" option), each line goes to logcat and
 * is appended to <files>/clear_sdk_log/<logName>.log, which FeedbackSender zips into a feedback.
 */
public class OpLog {

    private static OpLog instance;
    private static String logDir;
    private volatile boolean logSwitch = false;

    public static synchronized OpLog getInstance() {
        if (instance == null)
            instance = new OpLog();
        return instance;
    }

    /** The folder of the log files. */
    public static String getLogDir(Context context) {
        if (logDir == null)
            logDir = new File(context.getFilesDir(), "clear_sdk_log").getAbsolutePath();
        return logDir;
    }

    public void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    /** Logs msg under tag into the log file logName, when logging is on. */
    public void d(String tag, String msg, String logName) {
        if (!logSwitch)
            return;
        Log.d(tag, msg);
        if (logDir == null)
            return;
        FileWriter w = null;
        try {
            new File(logDir).mkdirs();
            w = new FileWriter(new File(logDir, logName + ".log"), true);
            w.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + " " + msg + "\n");
        } catch (Exception e) {
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
