/*
 * Completes a confirmed delete after the row's dismiss animation. It reloads the list and removes
 * the entry at the position. If that entry's progress is below 100, it is first handed to a
 * CancelUploadRunnable on a new thread.
 */
package unnamed;

import com.qihoo.wifi.activity.UploadListActivity;

class DeleteTaskCallback implements TaskResultCallback {
    final DeleteConfirmCallback parent;

    DeleteTaskCallback(DeleteConfirmCallback deleteConfirmCallback) {
        this.parent = deleteConfirmCallback;
    }

    @Override
    public void onResult(int position) {
        UploadListActivity.setUploadItems(parent.parent.adapter.activity, UploadListActivity.getUploadManager(parent.parent.adapter.activity).loadItems(false));
        if (position < UploadListActivity.getUploadItems(parent.parent.adapter.activity).size()) {
            // The item is read from the reloaded list, so the task checked here is whatever now
            // sits at that position.
            UploadItem task = (UploadItem) UploadListActivity.getUploadItems(parent.parent.adapter.activity).get(position);
            if (task.progress < 100) {
                new Thread(new CancelUploadRunnable(this, task)).start();
            }

            UploadListActivity.getUploadItems(parent.parent.adapter.activity).remove(position);
            parent.parent.adapter.activity.swipeListView.closeOpenedItems();
            UploadListActivity.getAdapter(parent.parent.adapter.activity).refresh();
        }
    }
}
