/*
 * Background thread that writes one crash report. It runs every collector registered with the
 * handler against the crashed thread and its crash object, and all collectors share one
 * ReportWriter rooted at reportDir. Because run builds the writer from reportDir, setReportDir
 * must be called before start.
 */
package unnamed;

import com.qihoo360.mobilesafe.crashhandler.CrashHandler;
import com.qihoo360.mobilesafe.crashhandler.CrashHandler.ExceptionAction;


public class CrashReportThread extends Thread {
    final CrashHandler handler;
    private final Thread crashedThread;
    private final Object crashInfo;
    private ExceptionAction mAction;
    private String reportDir;

    public CrashReportThread(CrashHandler handler, Thread crashedThread, Object crashInfo) {
        super();
        this.handler = handler;
        this.crashedThread = crashedThread;
        this.crashInfo = crashInfo;
    }

    @Override
    public void run() {
        ReportWriter writer = new ReportWriter(this.reportDir);
        for(CrashCollector collector : CrashHandler.getCollectors(this.handler)) {
            try {
                collector.collect(this.crashedThread, this.crashInfo, writer);
            }
            catch(Throwable e) {
                e.printStackTrace();
            }
            finally {
                // Flushing after each collector, including one that threw, puts its output on disk
                // before the next collector runs; an exception from one collector is printed and
                // the remaining collectors still run.
                writer.flush();
            }
        }

        writer.close();
    }

    public String getReportDir() {
        return this.reportDir;
    }

    public ExceptionAction getAction() {
        return this.mAction;
    }

    public void setAction(ExceptionAction action) {
        this.mAction = action;
    }

    public void setReportDir(String reportDir) {
        this.reportDir = reportDir;
    }
}
