/*
 * Forwards one name and value to QHStatAgent.recordEvent when run; any Throwable, errors included,
 * is logged and not rethrown.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * EventReportTask - 异步上报任务
 */
public final class EventReportTask implements Runnable {
    final Context context;
    final String name;
    final String value;

    public EventReportTask(Context context, String name, String value) {
        this.context = context;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            QHStatAgent.recordEvent(this.context, this.name, this.value);
        } catch (Throwable e) {
            Logger2.log("QHStatAgent", "", e);
        }

    }
}
