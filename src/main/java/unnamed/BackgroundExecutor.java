/*
 * Shared background pool: getInstance returns the single instance held by InstanceHolder, and
 * createExecutor, called from the ThreadPoolTaskExecutor constructor, builds its pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

 class BackgroundExecutor extends ThreadPoolTaskExecutor {

    static BackgroundExecutor getInstance() {
        return InstanceHolder.instance;
    }

    @Override String getName() {
        return "BackgroundExecutor";
    }

    @Override ExecutorService createExecutor() {
        // With an unbounded deque, tasks beyond the two busy core threads wait in the queue rather
        // than starting extra threads.
        return new ThreadPoolExecutor(2, 4, 1L, TimeUnit.MINUTES,
                new LinkedBlockingDeque(), new BackgroundThreadFactory(this));
    }

    @Override long getKeepAliveTime() {
        return 5000L;
    }
}
