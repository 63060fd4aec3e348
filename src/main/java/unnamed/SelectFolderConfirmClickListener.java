/*
 * Confirm handler for folder selection. It returns the selected folder's path to the caller with
 * result code 1 and closes the picker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.SelectFolderActivity;
import com.qihoo.wifi.model.FileInfo;

public class SelectFolderConfirmClickListener implements View.OnClickListener {
    final SelectFolderActivity activity;

    public SelectFolderConfirmClickListener(SelectFolderActivity selectFolderActivity) {
        activity = selectFolderActivity;
    }

    @Override
    public void onClick(View view) {
        // A negative position means nothing is selected, and the click does nothing. Item clicks
        // reset the position to -1 after each navigation.
        if (SelectFolderActivity.getSelectedPosition(activity) >= 0) {
            FileInfo item = SelectFolderActivity.getFolderAdapter(activity).getFile(SelectFolderActivity.getSelectedPosition(activity));
            // If no item is found, an operation-failed toast is shown and the picker closes
            // without setting a result.
            if (item == null) {
                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            Intent intent = new Intent();
            // The caller reads the chosen folder from the path extra.
            intent.putExtra("path", item.path);
            activity.setResult(1, intent);
            activity.finish();
        }
    }
}
