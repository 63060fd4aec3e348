/*
 * Creates the threads for BackgroundExecutor's pool, naming each with a fixed prefix plus the
 * thread's hash code and giving it normal priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class BackgroundThreadFactory implements ThreadFactory {

    private final BackgroundExecutor owner;

    BackgroundThreadFactory(BackgroundExecutor owner) {
        this.owner = owner;
    }

    @Override public Thread newThread(final Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("BackgroundExecutor" + thread.hashCode());
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
