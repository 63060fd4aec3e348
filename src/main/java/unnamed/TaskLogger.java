/*
 * Logs scheduler task events under one tag: submit, start, and finish, with delays and costs in
 * milliseconds. Every method returns without logging when the scheduler is null.
 */
package unnamed;

import android.util.Log;

class TaskLogger {

    static void logSubmit(AbstractTaskExecutor scheduler,
                          String id, String desc, long delay) {
        if (scheduler == null) {
            return;
        }
        Log.d("THREAD_SCHEDULER_TAG", "[" + scheduler.getName()
                + "]" + "task submit: delay=" + delay
                + "ms; desc=" + desc + "; id=" + id);

    }

    static void logStart(AbstractTaskExecutor scheduler,
                         String id, String desc, long delay) {
        if (scheduler == null) {
            return;
        }
        Log.d("THREAD_SCHEDULER_TAG", "[" + scheduler.getName()
                + "]" + "task start: delay=" + delay
                + "ms; desc=" + desc + "; id=" + id);
    }

    static void logFinish(AbstractTaskExecutor scheduler,
                          String id, String desc, long totalCost,
                          long runCost, long delay) {
        if (scheduler == null) {
            return;
        }
        String msg = "[" + scheduler.getName()
                + "]" + "task finish: delay=" + delay
                + "ms; cost=" + totalCost + "ms; runCost="
                + runCost + "ms; desc=" + desc + "; id=" + id;
        // A finish whose run cost exceeds the scheduler's keep-alive time is logged as an error,
        // and any other as a warning. For example, keep-alive 3000 and runCost 3500 give Log.e.
        if (runCost > scheduler.getKeepAliveTime()) {
            Log.e("THREAD_SCHEDULER_TAG", msg);
        } else {
            Log.w("THREAD_SCHEDULER_TAG", msg);
        }
    }
}
