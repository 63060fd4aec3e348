package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.Comparator;

/**
 * Runs queued BaseTasks one after another on a worker thread.
 */
public class TaskQueue {
    private final PriorityBlockingQueue<BaseTask> queue;
    private Thread worker;
    private volatile boolean running;

    public TaskQueue(int capacity) {
        queue = new PriorityBlockingQueue<BaseTask>(capacity, new Comparator<BaseTask>() {
            @Override
            public int compare(BaseTask a, BaseTask b) {
                return b.priority - a.priority;
            }
        });
    }

    /** Starts the worker thread. */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        BaseTask task = queue.poll(1, TimeUnit.SECONDS);
                        if (task != null) {
                            task.run();
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "UpdateTaskQueue");
        worker.start();
    }

    /** Adds a task. */
    public void enqueue(BaseTask task) {
        queue.add(task);
    }

    /** Stops the worker after its current task; queued tasks are dropped. */
    public synchronized void stop() {
        running = false;
        queue.clear();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
