/*
 * Names each new thread "AsyncTask #n", with n counting up from 1 per factory. The AtomicInteger
 * keeps the numbers unique under concurrent calls.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + threadCount.getAndIncrement());
    }
}
