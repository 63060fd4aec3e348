/*
 * Records one timed event when run: SessionTracker.update gets the captured timestamp first, then
 * QHStatAgent.recordTimedEvent gets the id, the duration and the same timestamp. Exceptions are
 * reported as a "dcsdk" error only when bit 2 of the SDK flags is set; errors such as
 * OutOfMemoryError are not caught here.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * TimedEventReportTask - 带时长事件上报任务
 */
public final class TimedEventReportTask implements Runnable {
    final Context context;
    final long timestamp;
    final String id;
    final long duration;

    public TimedEventReportTask(Context context, long timestamp, String id, long duration) {
        this.context = context;
        this.timestamp = timestamp;
        this.id = id;
        this.duration = duration;
    }

    @Override
    public void run() {
        try {
            SessionTracker.update(this.context, this.timestamp);
            QHStatAgent.recordTimedEvent(this.context, this.id, this.duration, this.timestamp);
        } catch (Exception e) {
            if(Logger2.hasBit(ConfigStore.getSdkFlags(this.context), 2)) {
                QHStatAgent.recordError(this.context, Logger2.getStackTraceString(e), "dcsdk");
            }
        }

    }
}
