package com.qihoo360.mobilesafe.crashhandler;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.CrashCollector;
import unnamed.CrashReportThread;
import unnamed.DiskSpaceCollector;
import unnamed.SystemLogCollector;

/**
 * Process-wide handler for uncaught exceptions. It writes the exception to crash_report in a
 * report directory under files/crash, lets the collectors add their sections, then hands the
 * exception to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** What happens to the process once the report is written. */
    public enum ExceptionAction {
        /** Pass the exception on to the previous handler. */
        DEFAULT_HANDLER,
        /** Kill the process (no previous handler). */
        KILL_PROCESS
    }

    private static CrashHandler sInstance;

    private final Context mContext;
    private final List<CrashCollector> mCollectors = new ArrayList<CrashCollector>();
    private Thread.UncaughtExceptionHandler mPreviousHandler;

    private CrashHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Returns the one handler of the process. */
    public static synchronized CrashHandler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CrashHandler(context);
        }
        return sInstance;
    }

    /** Attaches the collectors and makes this the default uncaught-exception handler. */
    public void install() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        mCollectors.clear();
        mCollectors.add(new DiskSpaceCollector());
        mCollectors.add(new SystemLogCollector());
        for (CrashCollector collector : mCollectors) {
            collector.attach(mContext);
        }
        mPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /** The collectors that CrashReportThread runs for a crash. */
    public static List<CrashCollector> getCollectors(CrashHandler handler) {
        return handler.mCollectors;
    }

    /** The directory that holds the reports, files/crash. */
    public File getReportRoot() {
        return new File(mContext.getFilesDir(), "crash");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(getReportRoot(), String.valueOf(System.currentTimeMillis()));
        dir.mkdirs();
        writeException(new File(dir, "crash_report"), thread, ex);

        CrashReportThread reportThread = new CrashReportThread(this, thread, ex);
        reportThread.setReportDir(dir.getAbsolutePath());
        reportThread.setAction(mPreviousHandler != null ? ExceptionAction.DEFAULT_HANDLER : ExceptionAction.KILL_PROCESS);
        reportThread.start();
        try {
            reportThread.join(10000);
        } catch (InterruptedException e) {
        }

        if (reportThread.getAction() == ExceptionAction.DEFAULT_HANDLER) {
            mPreviousHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    /** Writes the [Exception] section: thread name and stack trace. */
    private void writeException(File file, Thread thread, Throwable ex) {
        FileWriter writer = null;
        try {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            writer = new FileWriter(file, true);
            writer.append("[Exception]\r\n");
            writer.append("THREAD=\"" + thread.getName() + "\"\r\n");
            writer.append("STACK=\"\r\n" + trace.toString() + "\t\"\r\n\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
