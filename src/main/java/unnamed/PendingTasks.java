package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The download list's background jobs (removing a download's file and row): run one at a time;
 * cancelAll drops those not yet run when the screen goes away.
 */
public class PendingTasks {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final List<Future<?>> tasks = new ArrayList<Future<?>>();

    /** Queues a job. */
    public static synchronized void submit(Runnable job) {
        tasks.add(executor.submit(job));
    }

    /** Cancels the queued jobs; a running one finishes. */
    public static synchronized void cancelAll() {
        for (Future<?> task : tasks) {
            task.cancel(false);
        }
        tasks.clear();
    }
}
