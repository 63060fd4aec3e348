/*
 * Background work for CancelTaskCallback. It passes the task held by the originating cancel click
 * listener to the upload manager's setTransferListener.
 */
package unnamed;

import com.qihoo.wifi.activity.UploadListActivity;

class CancelTaskRunnable implements Runnable {
    final CancelTaskCallback parent;

    CancelTaskRunnable(CancelTaskCallback cancelTaskCallback) {
        this.parent = cancelTaskCallback;
    }

    @Override
    public void run() {
        UploadListActivity.getUploadManager(parent.parent.parent.adapter.activity).setTransferListener(parent.parent.parent.task);
    }
}
