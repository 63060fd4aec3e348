package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.BackupShareListActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * dir_list.mo answered for BackupShareListActivity: the listing is kept on the trail and shown;
 * on an error an empty folder is shown and the user told.
 */
public class DirResponseCallback implements DirListCallback {
    final BackupShareListActivity activity;

    public DirResponseCallback(BackupShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String currentPath, ArrayList<FileInfo> fileInfos) {
        PathCache.setCachedList(currentPath, fileInfos);
        show(fileInfos);
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity, "获取文件列表失败", Toast.LENGTH_SHORT).show();
        show(new ArrayList<FileInfo>());
    }

    private void show(ArrayList<FileInfo> files) {
        activity.fileAdapter.setItems(files);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.listView.stopRefreshing();
    }
}
