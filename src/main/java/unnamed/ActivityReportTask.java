/*
 * Records one page visit when run: it makes sure QHStatAgent is initialised, checks upload bit 11
 * and the "activity" sampling decision, then builds a page JSON object from the captured times and
 * strings and hands it to DataUploader with the stored upload level. The constructor captures
 * every input in a final field, so the task reports a fixed copy of the visit. When debug mode and
 * debug reporting are both on, the page is also sent at once.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.QHStatAgent.DataType;
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;

import org.json.JSONObject;

/**
 * 活动上报任务
 * 记录并上报页面访问信息，仅在 activity 标志位开启且允许上报时生效
 */
public final class ActivityReportTask implements Runnable {
    final Context context;

    final long endTime;

    final long startTime;

    final String pageName;

    final String referer;

    final String extra;

    /** AB测试标记信息 */
    final AbTestTag abTestTag;

    public ActivityReportTask(Context context, long endTime, long startTime, String pageName, String referer, String extra, AbTestTag abTestTag) {
        this.context = context;
        this.endTime = endTime;
        this.startTime = startTime;
        this.pageName = pageName;
        this.referer = referer;
        this.extra = extra;
        this.abTestTag = abTestTag;
    }

    @Override
    public void run() {
        try {
            if(!QHStatAgent.isInitialised()) {
                QHStatAgent.init(this.context);
            }

            // Duration is the plain difference of the two captured times, e.g. start 1000 and end
            // 4500 give 3500; nothing clamps a negative result when end comes before start.
            long duration = this.endTime - this.startTime;

            // Bit 11 is the same bit whose clearing makes ControlConfig delete stored "activity"
            // data, and both conditions must hold for the page to be kept.
            if(ConfigStore.getUploadFlags(this.context).hasFlag(11) && ConfigStore.shouldReport(this.context, "activity")) {
                // The key is "DataUploadLevelPage", since name() of the Page constant is "Page",
                // and "L5" is used when nothing is stored; an unknown stored string makes valueOf
                // throw, which lands in the Exception branch below.
                String level = PreferenceStore.getString(this.context, "DataUploadLevel" + QHStatAgent.DataType.Page.name(), "L5");
                JSONObject page = EventBuilder.buildPage(this.pageName, this.startTime, this.endTime, duration, this.referer, null, 0L, this.extra, this.abTestTag);
                Logger2.log("QHStatAgent", page.toString());
                DataUploader.savePage(this.context, SessionTracker.getSession(this.context), page, QHStatAgent.DataUploadLevel.valueOf(level));
                if(DebugFlags.isDebugMode(this.context) && Logger2.isDebugReportEnabled(this.context)) {
                    Logger2.log("activityInfo", page.toString());
                    Logger2.sendData(this.context, true);
                }
            } else {
                // Both conditions are evaluated again here only to log why the page was skipped.
                Logger2.log("QHStatAgent", "ActivityFlag:" + ConfigStore.getUploadFlags(this.context).hasFlag(11) + ",shouldReport:" + ConfigStore.shouldReport(this.context, "activity"));
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError is only logged, never reported.
            Logger2.log("QHStatAgent", "", e);
        } catch (Exception e) {
            // Other exceptions go to QHStatAgent.recordError with source "dcsdk" only when bit 2
            // of the SDK flags is set; they are logged either way.
            if(Logger2.hasBit(ConfigStore.getSdkFlags(this.context), 2)) {
                QHStatAgent.recordError(this.context, Logger2.getStackTraceString(e), "dcsdk");
            }

            Logger2.log("QHStatAgent", "", e);
        }

    }
}
