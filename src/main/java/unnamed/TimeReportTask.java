/*
 * Passes a captured time to QHStatAgent.recordSessionEnd when run. An OutOfMemoryError is logged.
 * Other exceptions are reported as a "dcsdk" error only when bit 2 of the SDK flags is set, and
 * are otherwise dropped without a log entry.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * TimeReportTask - 时间上报任务
 */
public final class TimeReportTask implements Runnable {
    final Context context;
    final long time;

    public TimeReportTask(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            QHStatAgent.recordSessionEnd(this.context, this.time);
        } catch (OutOfMemoryError e) {
            Logger2.log("QHStatAgent", "", e);
        } catch (Exception e) {
            if(Logger2.hasBit(ConfigStore.getSdkFlags(this.context), 2)) {
                QHStatAgent.recordError(this.context, Logger2.getStackTraceString(e), "dcsdk");
            }
        }

    }
}
