package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.BackupShareListActivity;
import com.qihoo.wifi.activity.FileViewActivity;
import com.qihoo.wifi.model.FileInfo;

/**
 * A row of BackupShareListActivity: a folder or disk is listed, a file is downloaded and opened
 * (FileViewActivity).
 */
public class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final BackupShareListActivity activity;

    public ShareItemClickListener(BackupShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof FileInfo)) {
            return;
        }
        FileInfo file = (FileInfo) item;
        if (file.type == 0) {
            FileViewActivity.launch(activity, file, true);
        } else if (file.type > 0) {
            BackupShareListActivity.loadDirectory(activity, file.path);
        }
    }
}
