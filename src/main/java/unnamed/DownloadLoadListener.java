package unnamed;

import com.qihoo.wifi.activity.DownloadListActivity;

/**
 * Shows DownloadManager's progress in the download list: the row whose local path is the task's
 * gets its percent; a finished or failed task reloads the list.
 */
public class DownloadLoadListener implements DownloadListener2 {
    final DownloadListActivity activity;

    public DownloadLoadListener(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DownloadTask2 task) {
        DownloadListActivity.getDownloadMap(activity).put(task.getPath(), task);
        for (Object o : DownloadListActivity.getDownloads(activity)) {
            FileRecord record = (FileRecord) o;
            if (record.getFilePath().equals(task.getPath()) && task.getTotalSize() > 0) {
                record.setProgress((int) (task.getDownloadedSize() * 100L / task.getTotalSize()));
            }
        }
        DownloadListActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailed(DownloadTask2 task) {
        DownloadListActivity.getDownloadMap(activity).remove(task.getPath());
        activity.loadDownloads(true);
    }

    @Override
    public void onComplete(DownloadTask2 task) {
        DownloadListActivity.getDownloadMap(activity).remove(task.getPath());
        activity.loadDownloads(true);
    }
}
