package unnamed;

/**
 * A unit of work for TaskQueue; priority orders the queue (higher first).
 */
public abstract class BaseTask implements Runnable {
    final int priority;

    public BaseTask(int priority) {
        this.priority = priority;
    }
}
