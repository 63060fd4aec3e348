/*
 * Turns event calls into EventTask objects and runs them on one shared single-thread executor, so
 * events are processed one at a time, in call order, off the caller's thread. The caller's kind
 * (Activity, Service or other) and the time are captured before queuing, because the task runs
 * later on another thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.QHStatAgent.DataUploadLevel;
import com.qihoo.sdk.report.QHStatAgent.SamplingPlan;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventDispatcher {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static void onEvent(Context context, String eventId, String order, HashMap orderParams, int stimelongkey, QHStatAgent.DataUploadLevel uploadLevel, QHStatAgent.SamplingPlan plan, String times, AbTestTag abTestTag) {
        // Same as postEvent with realtime set to true.
        postEvent(context, eventId, order, orderParams, stimelongkey, uploadLevel, plan, times, abTestTag, true);
    }

    public static void postEvent(Context context, String eventId, String order, HashMap orderParams, int stimelongkey, QHStatAgent.DataUploadLevel uploadLevel, QHStatAgent.SamplingPlan plan, String times, AbTestTag abTestTag, boolean realtime) {
        // uploadLevel must not be null, since its name is read here before anything else.
        Logger2.log("Event", "onEvent:" + eventId + ",DataUploadLevel:" + uploadLevel.name());
        QHStatAgent.init(context);

        final Context appContext = ConfigStore.getAppContext(context);
        final boolean fromActivity = context instanceof Activity;
        boolean fromService = false;
        if(!fromActivity && context instanceof Service) {
            fromService = true;
        }

        // 既不是 Activity 也不是 Service 时记录调用堆栈
        StackTraceElement[] stackTrace = null;
        if(!fromActivity && !fromService) {
            // The trace must be taken here on the calling thread; EventTask later checks it with
            // Logger2.isCalledFrom. It stays null for Activity and Service callers.
            stackTrace = Thread.currentThread().getStackTrace();
        }

        // The time is taken at call time, not when the queued task runs.
        final long timestamp = System.currentTimeMillis();
        EventTask task = new EventTask(appContext, plan, fromService, stackTrace, eventId, order, orderParams, stimelongkey, times, abTestTag, timestamp, realtime, uploadLevel);

        executor.execute(task);
    }
}
