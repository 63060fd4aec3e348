/*
 * Runs an AsyncTask's background work on a pool thread. It marks the task as invoked, drops the
 * thread to priority 10 (the platform's background level), calls doInBackground with the params
 * from ParamsCallable, and hands the result to postResult.
 */
package unnamed;

import com.qihoo.wifi.upload.cache.AsyncTask;

public class TaskCallable extends ParamsCallable {
    final AsyncTask task;

    public TaskCallable(AsyncTask task) {
        super();
        this.task = task;
    }

    @Override
    public Object call() {
        AsyncTask.taskInvoked(task).set(true);
        android.os.Process.setThreadPriority(10);
        return AsyncTask.postResult(task, task.doInBackground(params));
    }

}
