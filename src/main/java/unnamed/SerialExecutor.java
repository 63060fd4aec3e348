/*
 * Runs submitted runnables one at a time, in submission order, on AsyncTask.THREAD_POOL_EXECUTOR.
 * Each is wrapped in a ScheduledTask that calls scheduleNext when it ends. active holds the
 * running wrapper, or null when idle, and both methods are synchronized so queueing and hand-off
 * do not interleave.
 */
package unnamed;

import android.annotation.TargetApi;

import com.qihoo.wifi.upload.cache.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(value=11)
public class SerialExecutor implements Executor {
    final ArrayDeque tasks;
    Runnable active;

    private SerialExecutor()
    {

        this.tasks = new ArrayDeque();
    }

    public SerialExecutor(TaskThreadFactory factory) {
        this();
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        this.tasks.offer(new ScheduledTask(this, runnable));
        // Only an idle executor starts work here; otherwise the running task's scheduleNext picks
        // this one up.
        if (this.active == null) {
            this.scheduleNext();
        }
    }

    protected synchronized void scheduleNext() {
        this.active = (Runnable) this.tasks.poll();
        if (this.active != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this.active);
        }
    }
}
