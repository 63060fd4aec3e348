/*
 * Processes one queued event on the EventDispatcher thread. It returns early unless upload bit 16
 * is set and the sampling plan allows reporting. It then builds the event JSON through
 * EventBuilder and saves it with DataUploader. For level L9, or when debug reporting is on, it
 * also switches the level to L9 and sends at once. The constructor stores in final fields the
 * values captured at call time.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;
import com.qihoo.sdk.report.QHStatAgent.SamplingPlan;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 事件上报任务
 * 仅在 event 标志位开启且采样计划允许上报时生效
 */
final class EventTask implements Runnable {
    final Context context;

    /** 采样计划 */
    final QHStatAgent.SamplingPlan plan;

    /** 是否从 Service 调用 */
    final boolean fromService;

    /** 调用时的堆栈信息，仅在非 Activity、非 Service 调用时记录 */
    final StackTraceElement[] stackTrace;

    final String eventId;

    final String eventLabel;

    /** 事件参数 */
    final HashMap params;

    final int value;

    final String eventCategory;

    /** AB测试标记信息 */
    final AbTestTag abTestTag;

    /** 事件触发的时间 */
    final long timestamp;

    /** 是否实时上报 */
    final boolean realtime;

    /** 数据上报级别 */
    final QHStatAgent.DataUploadLevel uploadLevel;

    EventTask(Context context, QHStatAgent.SamplingPlan plan, boolean fromService, StackTraceElement[] stackTrace, String eventId, String eventLabel, HashMap params, int value, String eventCategory, AbTestTag abTestTag, long timestamp, boolean realtime, QHStatAgent.DataUploadLevel uploadLevel) {
        this.context = context;
        this.plan = plan;
        this.fromService = fromService;
        this.stackTrace = stackTrace;
        this.eventId = eventId;
        this.eventLabel = eventLabel;
        this.params = params;
        this.value = value;
        this.eventCategory = eventCategory;
        this.abTestTag = abTestTag;
        this.timestamp = timestamp;
        this.realtime = realtime;
        this.uploadLevel = uploadLevel;
    }

    @Override
    public void run() {
        try {
            // Bit 16 is the bit whose clearing makes ControlConfig delete stored "event" data.
            if(!ConfigStore.getUploadFlags(this.context).hasFlag(16)) {
                return;
            }


            // plan must not be null, since its name is the sampling key.
            boolean isShouldReport = ConfigStore.shouldReport(this.context, this.plan.name());
            Logger2.log("Event", "SamplingPlan:" + this.plan.name() + ",shouldReport:" + isShouldReport);
            if(!isShouldReport) {
                return;
            }

            // True for Service callers; otherwise the result comes from whether the captured stack
            // shows a call through QHStatAgent.onEvent, and Activity callers pass a null stack
            // here.
            boolean shouldReport = this.fromService;
            if(!shouldReport) {
                shouldReport = Logger2.isCalledFrom(null, this.stackTrace, QHStatAgent.class.getName(), "onEvent");
            }

            CacheCleaner.check(this.context, shouldReport);
            JSONObject jObject = EventBuilder.buildEvent(this.context, this.eventId, this.eventLabel, this.params, this.value, this.eventCategory, this.abTestTag, this.timestamp);
            // The event is stored at level L5; uploadLevel only affects the immediate send below.
            DataUploader.saveEvent(this.context, jObject, this.realtime, QHStatAgent.DataUploadLevel.L5);

            // && binds tighter than ||, so this reads as L9, or debug mode together with debug
            // reporting; either case sets level "L9" and sends.
            if(this.uploadLevel == QHStatAgent.DataUploadLevel.L9 || DebugFlags.isDebugMode(this.context) && Logger2.isDebugReportEnabled(this.context)) {
                ProcessInitializer.setUploadLevel(this.context, "L9");
                Logger2.sendData(this.context, true);
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is only logged; other exceptions are also reported with source
            // "dcsdk" when bit 2 of the SDK flags is set.
            Logger2.log("Event", "", e);
        } catch (Exception e) {
            if(Logger2.hasBit(ConfigStore.getSdkFlags(this.context), 2)) {
                QHStatAgent.recordError(this.context, Logger2.getStackTraceString(e), "dcsdk");
            }
            Logger2.log("Event", "", e);
        }
    }
}
