/*
 * File-list callback for SelectFolderActivity. It gives the folder adapter only the type 1 and 2
 * entries, and shows the loading view instead of the list when none are left. Errors are ignored.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.SelectFolderActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectFolderLoadCallback implements FileListCallback {
    final SelectFolderActivity activity;

    public SelectFolderLoadCallback(SelectFolderActivity selectFolderActivity) {
        activity = selectFolderActivity;
    }

    @Override
    public void onSuccess(String str, List list) {
        // 只保留类型为 1 或 2 的条目
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (((FileInfo) list.get(i)).type == 1 || ((FileInfo) list.get(i)).type == 2) {
                arrayList.add(list.get(i));
            }
        }
        // If nothing matches, for example when the list holds only type 3 entries, the list is
        // hidden and the loading view is shown.
        if (arrayList.size() == 0) {
            SelectFolderActivity.getFolderList(activity).setVisibility(View.GONE);
            SelectFolderActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        } else {
            SelectFolderActivity.getFolderList(activity).setVisibility(View.VISIBLE);
            SelectFolderActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        // The adapter receives the filtered list even when it is empty, so entries from an earlier
        // folder are not kept.
        SelectFolderActivity.getFolderAdapter(activity).setFiles(arrayList);
    }

    @Override
    public void onError(String str) {
    }
}
