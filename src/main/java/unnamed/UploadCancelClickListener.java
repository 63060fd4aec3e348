package unnamed;

import android.os.Build;
import android.view.View;

import com.qihoo.wifi.activity.UploadListActivity;
import com.qihoo.wifi.model.FileInfo;

/**
 * Handler for the row's icon button.
 */
class UploadCancelClickListener implements View.OnClickListener {
    final UploadListAdapter adapter;
    final UploadItem task;
    final FileInfo info;
    final int position;

    UploadCancelClickListener(UploadListAdapter adapter, UploadItem task, FileInfo info, int position) {
        this.adapter = adapter;
        this.task = task;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // On API 10 and below the icon acts as cancel. Unfinished uploads ask for confirmation;
        // finished ones are removed at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (task.progress < 100) {
                String content = info.name + "正在上传，取消会中断上传~";
                if (task.count > 1) {
                    if (task.progress < 100) {
                        content = info.name + "等" + task.count + "个文件正在上传，取消会中断上传~";
                    } else {
                        content = info.name;
                    }
                }

                DialogHelper.showDialog(adapter.activity,
                        adapter.activity.swipeListView,
                        DialogHelper.DEFAULT_THEME,
                        "确定要取消上传吗?",
                        content,
                        "删除",
                        new CancelConfirmCallback(this));
            } else {
                // Tasks are reloaded first. A position past the fresh list returns early, which
                // also skips closing open rows.
                UploadListActivity.setUploadItems(adapter.activity, UploadListActivity.getUploadManager(adapter.activity).loadItems(false));
                if (position >= UploadListActivity.getUploadItems(adapter.activity).size()) {
                    return;
                }

                UploadListActivity.getUploadItems(adapter.activity).remove(position);
                UploadListActivity.getAdapter(adapter.activity).refresh();
            }

            adapter.activity.swipeListView.closeOpenedItems();
        } else {
            // On newer APIs the icon only toggles this row's swipe state. Other open rows are
            // closed first, then this row opens or closes.
            adapter.activity.swipeListView.closeOpenedItems();
            if (adapter.activity.swipeListView.isOpened(position)) {
                adapter.activity.swipeListView.closeAnimate(position);
            } else {
                adapter.activity.swipeListView.openAnimate(position);
            }
        }
    }
}
