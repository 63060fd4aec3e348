/*
 * Backs the swipeable upload list from the activity's item list, read through static accessors on
 * every call. Each row shows the name, a type icon or thumbnail, and either a progress bar or a
 * success status. The action button is wired to DeleteClickListener and the action icon to
 * UploadCancelClickListener, both bound to the row's position. As scroll listener, it holds back
 * notifyDataSetChanged while scrolling; refresh() redraws regardless.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.wifi.activity.UploadListActivity;
import com.qihoo.wifi.model.FileInfo;

public class UploadListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    final UploadListActivity activity;
    LayoutInflater inflater;
    /**
     * True while the list is moving; it gates notifyDataSetChanged and is reset on the idle state.
     */
    private boolean scrolling = false;
    /**
     * Holds the holder of the row most recently bound by getView. It is shared across calls, so it
     * only describes the row being bound during one getView.
     */
    UploadItemViewHolder holder;

    public UploadListAdapter(UploadListActivity uploadListActivity, Context context) {
        this.activity = uploadListActivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, so the adapter works before items are loaded.
        return UploadListActivity.getUploadItems(this.activity) == null ? 0 : UploadListActivity.getUploadItems(this.activity).size();
    }

    public UploadItem getTask(int position) {
        // There is no null or range check here; callers must pass a position below getCount.
        return (UploadItem) UploadListActivity.getUploadItems(this.activity).get(position);
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        View convertView = rowView;
        UploadItem task = getTask(position);
        int id = task.id;
        FileInfo file = new FileInfo(0, task.size, task.name, "", "file://" + task.filePath, 0L, "");
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_upload_list, null);
            holder = new UploadItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.progressContainer = convertView.findViewById(R.id.progressContainer);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressText = (TextView) convertView.findViewById(R.id.progressText);
            holder.actionButton = (TextView) convertView.findViewById(R.id.actionButton);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.actionIcon);
            // API 10 and lower get a different delete icon resource than later versions. The same
            // choice is repeated when a finished row is bound, because the cancel branch
            // overwrites this icon.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                holder.actionIcon.setImageResource(R.drawable.thumb_error);
            } else {
                holder.actionIcon.setImageResource(R.drawable.ic_action_delete_red);
            }

            convertView.setTag(holder);
        } else {
            holder = (UploadItemViewHolder) convertView.getTag();
        }

        if (task.count > 1) {
            holder.title.setText(file.name + "等" + task.count + "个文件");
        } else {
            holder.title.setText(file.name);
        }

        int typeIcon = FileUtils.getFileType(file);
        if (typeIcon == R.drawable.file_format_application) {
            String packageUrl = file.url;
            if (packageUrl.startsWith("file://")) {
                packageUrl = packageUrl.substring("file://".length(), packageUrl.length());
            }

            Drawable drawable = PackageIconUtil.loadApkIcon(activity, packageUrl);
            holder.icon.setImageDrawable(drawable);
        } else {
            holder.icon.setImageResource(typeIcon);
        }

        // Document files also get displayThumb on the icon view, called after the type or APK icon
        // has been set.
        if (FileUtils.isDocumentFile(file.name)) {
            ImageLoaderHelper.getInstance().displayThumb(holder.icon, file.url);
        }

        // Only exactly 100 counts as done and shows the success status with a delete action. Any
        // other value shows the progress bar, the percent text and a cancel action. Each branch
        // sets both visibilities, so a recycled row does not keep the other state's views.
        if (task.progress == 100) {
            holder.status.setText("上传成功");
            holder.status.setVisibility(View.VISIBLE);
            holder.actionButton.setText("删除");
            holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.thumb_error, 0, 0);
            holder.progressContainer.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                holder.actionIcon.setImageResource(R.drawable.thumb_error);
            } else {
                holder.actionIcon.setImageResource(R.drawable.ic_action_delete_red);
            }
        } else {
            holder.progressBar.setProgress(task.progress);
            holder.progressText.setText(task.progress + "%");
            holder.progressContainer.setVisibility(View.VISIBLE);
            holder.actionButton.setText("取消");
            holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.thumb_download_big, 0, 0);
            holder.status.setVisibility(View.GONE);
            holder.actionIcon.setImageResource(R.drawable.ic_action_cancel_red);
        }

        // New listeners are created on every bind, so each carries this row's current task, file
        // and position rather than those of a recycled row.
        holder.actionButton.setOnClickListener(new DeleteClickListener(this, task, file, position));
        holder.actionIcon.setOnClickListener(new UploadCancelClickListener(this, task, file, position));
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // When idle, the flag is cleared before refreshList so any notify it causes is not
        // suppressed; swipe mode 3 is restored. Other states set swipe mode 0.
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrolling = false;
            activity.refreshList(true);
            activity.swipeListView.setSwipeMode(3);
        } else {
            scrolling = true;
            activity.swipeListView.setSwipeMode(0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    // refreshes are skipped while the list is scrolling
    @Override
    public void notifyDataSetChanged() {
        if (!scrolling) {
            super.notifyDataSetChanged();
        }
    }

    public void refresh() {
        // Calls the base class directly, so the scrolling check in the overridden
        // notifyDataSetChanged is skipped. The delete and cancel callbacks use this after removing
        // rows.
        super.notifyDataSetChanged();
    }
}
