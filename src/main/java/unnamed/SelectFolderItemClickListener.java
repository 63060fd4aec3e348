/*
 * A tap on a folder row navigates into that folder. The row's path becomes currentPath, the
 * activity opens it, the selection is reset to -1 and the panel is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.SelectFolderActivity;

public class SelectFolderItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFolderActivity activity;

    public SelectFolderItemClickListener(SelectFolderActivity selectFolderActivity) {
        activity = selectFolderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // currentPath is set before navigateToPath, which receives the same value.
        activity.currentPath = SelectFolderActivity.getFolderAdapter(activity).getFile(i).path;
        SelectFolderActivity.navigateToPath(activity, activity.currentPath);
        // After the reset, the confirm button does nothing until a folder is selected in the new
        // location.
        SelectFolderActivity.setSelectedPosition(activity, -1);
        SelectFolderActivity.hidePanel(activity);
    }
}
