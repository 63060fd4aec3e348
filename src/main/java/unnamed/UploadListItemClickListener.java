/*
 * Handles a tap on a row's front view. An open, swiped row is slid closed. Otherwise, a toast says
 * the file is still uploading when its progress is not 100, and a finished closed row does
 * nothing. The position indexes the activity's item list without a range check.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.UploadListActivity;

public class UploadListItemClickListener implements FrontClickListener {
    final UploadListActivity activity;

    public UploadListItemClickListener(UploadListActivity uploadListActivity) {
        this.activity = uploadListActivity;
    }

    @Override
    public void onClickFrontView(int position) {
        if (activity.swipeListView.isOpened(position)) {
            activity.swipeListView.closeAnimate(position);
        } else {
            UploadItem item = (UploadItem) UploadListActivity.getUploadItems(activity).get(position);
            if (item.progress != 100) {
                Toast.makeText(activity, "文件正在上传中", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
