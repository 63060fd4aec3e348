/*
 * Removes a row after its dismiss animation when no confirmation was needed. It first reloads the
 * item list from the upload manager, then removes the entry at the given position only if it is
 * still in range, and redraws through the adapter's refresh.
 */
package unnamed;

import com.qihoo.wifi.activity.UploadListActivity;

class DeleteLocalCallback implements TaskResultCallback {
    final DeleteClickListener parent;

    DeleteLocalCallback(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onResult(int position) {
        UploadListActivity.setUploadItems(parent.adapter.activity, UploadListActivity.getUploadManager(parent.adapter.activity).loadItems(false));
        if (position < UploadListActivity.getUploadItems(parent.adapter.activity).size()) {
            UploadListActivity.getUploadItems(parent.adapter.activity).remove(position);
            UploadListActivity.getAdapter(parent.adapter.activity).refresh();
        }
    }
}
