package unnamed;

/**
 * Runs Runnable tasks, optionally under a named group.
 */
public interface TaskExecutor {

    void execute(Runnable task, String groupName);

    void execute(Runnable task);

}
