/*
 * Base for named task executors: the plain execute does nothing here, and the described execute
 * only rejects a null or empty description.
 */
package unnamed;

import android.text.TextUtils;

 abstract class AbstractTaskExecutor implements TaskExecutor {

    abstract String getName();
    abstract long getKeepAliveTime();

    @Override public void execute(final Runnable command) {

    }

    @Override public void execute(Runnable runnable, String desc) {
        if(TextUtils.isEmpty(desc)){
            throw new IllegalArgumentException("task must have a description!");
        }


    }
}
