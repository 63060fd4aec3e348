/*
 * Mirrors download progress into the transfer-history list. Each callback finds the adapter item
 * keyed by the task's path, sets its progress and redraws the list. Completion pins progress to
 * 100, and a failure changes nothing.
 */
package unnamed;

import android.util.Log;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class DownloadProgressListener implements DownloadListener2 {
    final BrowseTransferHistoryFragment fragment;

    public DownloadProgressListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(DownloadTask2 downloadTask) {
        Log.d(BrowseTransferHistoryFragment.getLogTag(), "onDownloadSuccess() called with: " + "downloadInfo = [" + downloadTask.getFileName() + "]");
        if (downloadTask != null) {
            // Items are matched by download path; when no row has that key, the event is dropped
            // without a redraw.
            SortableItem item = BrowseTransferHistoryFragment.getAdapter(fragment).findItemByKey(downloadTask.getPath());
            if (item != null) {
                item.setProgress(100);
                BrowseTransferHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgress(DownloadTask2 downloadTask) {
        Log.d(BrowseTransferHistoryFragment.getLogTag(), "onDownloading() called with: " + "downloadInfo = [" + downloadTask.getFileName() + "," + downloadTask.getDownloadedSize() + "]");
        SortableItem item = BrowseTransferHistoryFragment.getAdapter(fragment)
                .findItemByKey(downloadTask.getPath());
        if (item != null) {
            // Percent done, computed in long arithmetic through 100L before dividing. For example,
            // 512 of 2048 bytes gives 51200 / 2048 = 25.
            item.setProgress((int) (downloadTask.getDownloadedSize() * 100L / downloadTask.getTotalSize()));
            BrowseTransferHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(DownloadTask2 downloadTask) {

    }
}
