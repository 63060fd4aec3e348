package unnamed;

import com.qihoo.wifi.activity.BackupShareListActivity;

/**
 * Shows the current PC folder in BackupShareListActivity's path line.
 */
public class DirListenerImpl implements DirListener {
    final BackupShareListActivity activity;

    public DirListenerImpl(BackupShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathChanged(String path) {
        activity.pathText.setText(path);
    }
}
