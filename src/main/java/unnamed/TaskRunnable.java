package unnamed;

/**
 * Runs a queued task's callable on a pool thread.
 */
class TaskRunnable implements Runnable {
    private final TaskCallable2 callable;

    TaskRunnable(TaskCallable2 callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        callable.call();
    }
}
