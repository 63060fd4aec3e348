/*
 * Wraps a command for SerialExecutor. The finally asks the executor for the next queued task even
 * when the command throws, so one failure does not stall the queue.
 */
package unnamed;

class ScheduledTask implements Runnable {
    final SerialExecutor executor;
    final Runnable command;

    ScheduledTask(SerialExecutor executor, Runnable command) {
        super();
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            this.command.run();
        } finally {
            this.executor.scheduleNext();
        }
    }
}
