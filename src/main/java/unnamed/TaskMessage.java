/*
 * Carries an AsyncTask with its result or progress values for TaskHandler to deliver.
 */
package unnamed;

import com.qihoo.wifi.upload.cache.AsyncTask;

public class TaskMessage {
    final AsyncTask task;
    final Object[] params;

    public TaskMessage(AsyncTask task, Object... params) {
        this.task = task;
        this.params = params;
    }
}
