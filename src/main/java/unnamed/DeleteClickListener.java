/*
 * Handles a row's action button. A task below 100 percent opens a confirmation dialog whose answer
 * goes to DeleteConfirmCallback. Any other task is dismissed at once and removed through
 * DeleteLocalCallback. In both cases, any swiped-open rows are closed afterwards.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.model.FileInfo;

class DeleteClickListener implements View.OnClickListener {
    final UploadListAdapter adapter;
    final UploadItem task;
    final FileInfo info;
    final int position;

    DeleteClickListener(UploadListAdapter adapter, UploadItem task, FileInfo info, int position) {
        this.adapter = adapter;
        this.task = task;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (task.progress < 100) {
            String content = info.name + "正在上传，删除会中断上传~";
            // For a grouped task (count above 1), the message names the first file followed by the
            // count. For example, a count of 3 puts 3 into the message.
            if (task.count > 1) {
                if (task.progress < 100) {
                    content = info.name + "等" + task.count + "个文件正在上传，删除会中断上传~";
                } else {
                    content = info.name;
                }
            }

            DialogHelper.showDialog(adapter.activity,
                    adapter.activity.swipeListView,
                    DialogHelper.DEFAULT_THEME,
                    "确定要删除上传吗?",
                    content,
                    "删除",
                    new DeleteConfirmCallback(this));
        } else {
            adapter.activity.swipeListView.dismiss(position, new DeleteLocalCallback(this));
        }

        adapter.activity.swipeListView.closeOpenedItems();
    }
}
