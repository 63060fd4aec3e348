package unnamed;

/**
 * Runs a task on a thread of its own.
 */
public class TaskStarter {
    public void execute(Runnable task) {
        new Thread(task, "TaskStarter").start();
    }
}
