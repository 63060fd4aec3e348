/*
 * Finishes a confirmed cancel once the swipe list has dismissed the row. It reloads the activity's
 * item list from the upload manager, starts a CancelTaskRunnable on a new thread if the listener's
 * task is below 100 percent, and removes the row.
 */
package unnamed;

import com.qihoo.wifi.activity.UploadListActivity;

class CancelTaskCallback implements TaskResultCallback {
    final CancelConfirmCallback parent;

    CancelTaskCallback(CancelConfirmCallback cancelConfirmCallback) {
        this.parent = cancelConfirmCallback;
    }

    @Override
    public void onResult(int position) {
        // The list is reloaded before the bounds check, so the position is compared with fresh
        // contents. If the position is out of range, nothing is removed or refreshed.
        UploadListActivity.setUploadItems(parent.parent.adapter.activity, UploadListActivity.getUploadManager(parent.parent.adapter.activity).loadItems(false));
        if (position < UploadListActivity.getUploadItems(parent.parent.adapter.activity).size()) {
            if (parent.parent.task.progress < 100) {
                new Thread(new CancelTaskRunnable(this)).start();
            }

            UploadListActivity.getUploadItems(parent.parent.adapter.activity).remove(position);
            UploadListActivity.getAdapter(parent.parent.adapter.activity).refresh();
        }
    }
}
