/*
 * Click listener that sends the back button through SelectFolderActivity.onBackPressed, the same
 * method the system Back key calls.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.SelectFolderActivity;

public class SelectFolderBackClickListener implements View.OnClickListener {
    final SelectFolderActivity activity;

    public SelectFolderBackClickListener(SelectFolderActivity selectFolderActivity) {
        activity = selectFolderActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
