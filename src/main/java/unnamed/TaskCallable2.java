/*
 * Callable run by the pool that executes a TaskModel's Runnable and logs its start and finish
 * through TaskLogger, including run time and time since submission. The executor is held only
 * weakly, so the logger receives null once it has been collected.
 */
package unnamed;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

  class TaskCallable2 implements Callable {
    private WeakReference<ThreadPoolTaskExecutor> taskRef;
    private TaskModel task;

    @Override public Object call() {
        return runTask();
    }

    TaskCallable2(ThreadPoolTaskExecutor executor, TaskModel task) {
        taskRef = new WeakReference<>(executor);
        this.task = task;
    }

    public TaskModel runTask() {
        ThreadPoolTaskExecutor executor = null;
        if (taskRef != null && taskRef.get() != null) {
            executor = taskRef.get();
        }
        TaskLogger.logStart(executor, task.getId(), task.getDesc(), task.getDelayMillis());

        long start = SystemClock.uptimeMillis();
        // If the Runnable throws, logFinish is skipped and the exception leaves call.
        task.getTask().run();
        long end = SystemClock.uptimeMillis();
        long cost = end - start;
        // Both times come from uptimeMillis; for example, a task submitted at 1000, started at
        // 1200 and ended at 1500 has a cost of 300 and a lifecycle of 500.
        long lifecycle = end - task.getSubmitTime();
        TaskLogger.logFinish(executor, task.getId(), task.getDesc(), lifecycle, cost,
                task.getDelayMillis());
        return task;
    }

}
