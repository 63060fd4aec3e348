package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.DownloadListActivity;

/**
 * A tap on a download: an open row closes; a finished download (100%) opens its file; a running
 * one says so; any other is resumed from where it stopped.
 */
public class DownloadItemClickListener implements FrontClickListener {
    final DownloadListActivity activity;

    public DownloadItemClickListener(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickFrontView(int position) {
        if (activity.listView.isOpened(position)) {
            activity.listView.closeAnimate(position);
            return;
        }
        FileRecord record = (FileRecord) DownloadListActivity.getDownloads(activity).get(position);
        if (record.getState() >= 100) {
            FileOpener.open(activity, record.getFilePath());
        } else if (DownloadManager.getInstance().isDownloading(record.getFileName())) {
            Toast.makeText(activity, "文件正在下载中", Toast.LENGTH_SHORT).show();
        } else {
            DownloadManager.getInstance().download3(record.getFileName(), true);
        }
    }
}
