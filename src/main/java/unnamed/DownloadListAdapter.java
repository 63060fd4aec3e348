package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.wifi.activity.DownloadListActivity;
import com.qihoo.wifi.model.FileInfo;

import java.io.File;

/**
 * The rows of the download list (FileRecords): name, type icon, then either the progress of an
 * unfinished download or its size when done. The row's button cancels a running download, or
 * removes the download (its file and its history row). Redraws pause while the list scrolls.
 */
public class DownloadListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    final DownloadListActivity activity;
    LayoutInflater inflater;
    /** True while the list scrolls; notifyDataSetChanged is then skipped. */
    private boolean scrolling = false;

    public DownloadListAdapter(DownloadListActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return DownloadListActivity.getDownloads(activity).size();
    }

    public FileRecord getRecord(int position) {
        return (FileRecord) DownloadListActivity.getDownloads(activity).get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_upload_list, null);
        }
        FileRecord record = getRecord(position);
        String name = FileDisplayUtils.getFileName(record.getFilePath());
        boolean running = DownloadManager.getInstance().isDownloading(record.getFileName());

        ((TextView) convertView.findViewById(R.id.title)).setText(name);
        FileInfo file = new FileInfo(0, record.getSize(), name, "", "file://" + record.getFilePath(), 0L, "");
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(FileUtils.getFileType(file));

        TextView status = (TextView) convertView.findViewById(R.id.status);
        View progressContainer = convertView.findViewById(R.id.progressContainer);
        TextView actionButton = (TextView) convertView.findViewById(R.id.actionButton);
        if (record.getState() >= 100) {
            status.setText(SizeFormatter.formatSize(0, record.getSize()));
            status.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
        } else {
            ((ProgressBar) convertView.findViewById(R.id.progressBar)).setProgress(record.getState());
            ((TextView) convertView.findViewById(R.id.progressText)).setText(record.getState() + "%");
            progressContainer.setVisibility(View.VISIBLE);
            // A stopped download says so; a running one shows only its progress.
            status.setText("已暂停");
            status.setVisibility(running ? View.GONE : View.VISIBLE);
        }
        actionButton.setText(running ? "取消" : "删除");
        actionButton.setOnClickListener(new ActionClickListener(record, running));
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // Idle redraws and allows swiping again; while scrolling rows do not swipe.
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrolling = false;
            notifyDataSetChanged();
            activity.listView.setSwipeMode(3);
        } else {
            scrolling = true;
            activity.listView.setSwipeMode(0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void notifyDataSetChanged() {
        if (!scrolling) {
            super.notifyDataSetChanged();
        }
    }

    /** Cancels a running download, else removes the download's file and history row. */
    class ActionClickListener implements View.OnClickListener {
        final FileRecord record;
        final boolean running;

        ActionClickListener(FileRecord record, boolean running) {
            this.record = record;
            this.running = running;
        }

        @Override
        public void onClick(View v) {
            activity.listView.resetItems();
            if (running) {
                DownloadManager.getInstance().cancel(record.getFileName());
                activity.loadDownloads(true);
                return;
            }
            PendingTasks.submit(new Runnable() {
                @Override
                public void run() {
                    new File(record.getFilePath()).delete();
                    DaoManager.getSession().getFileDao().deleteByKey(record.getFileId());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.loadDownloads(true);
                        }
                    });
                }
            });
        }
    }
}
