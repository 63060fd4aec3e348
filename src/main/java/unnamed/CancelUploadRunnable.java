/*
 * Background work for DeleteTaskCallback. Off the UI thread, it passes the specific item it was
 * constructed with to the upload manager's setTransferListener.
 */
package unnamed;

import com.qihoo.wifi.activity.UploadListActivity;

class CancelUploadRunnable implements Runnable {
    final DeleteTaskCallback callback;
    final UploadItem task;

    CancelUploadRunnable(DeleteTaskCallback deleteTaskCallback, UploadItem task) {
        this.callback = deleteTaskCallback;
        this.task = task;
    }

    @Override
    public void run() {
        UploadListActivity.getUploadManager(callback.parent.parent.adapter.activity).setTransferListener(task);
    }
}
