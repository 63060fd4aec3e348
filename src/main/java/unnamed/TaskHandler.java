/*
 * Delivers TaskMessage results and progress on the thread whose Looper it was created on. A what
 * of 1 passes the first param to AsyncTask.finish, 2 passes all params to onProgressUpdate, and
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.upload.cache.AsyncTask;

public class TaskHandler extends Handler {
    private TaskHandler()
    {

    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * built on a thread that has one.
     */
    public TaskHandler(TaskThreadFactory factory) {
        this();
    }

    @Override
    public void handleMessage(Message msg) {
        TaskMessage task_msg = (TaskMessage)msg.obj;
        switch (msg.what) {
            case 1: {
                AsyncTask.finish(task_msg.task, task_msg.params[0]);
                break;
            }
            case 2: {
                task_msg.task.onProgressUpdate(task_msg.params);
                break;
            }
            default: {
                break;
            }
        }
    }
}
