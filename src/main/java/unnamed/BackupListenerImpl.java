package unnamed;

import com.qihoo.wifi.activity.BackupActivity;

import java.util.List;

/**
 * Shows on the backup screen how many new photos wait for a backup, unless one is running.
 */
public class BackupListenerImpl implements BackupListener {
    final BackupActivity activity;

    public BackupListenerImpl(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotosFound(List<String> photos) {
        if (BackupActivity.isRunning(activity)) {
            return;
        }
        BackupActivity.getTitleText(activity).setText(photos.isEmpty()
                ? "没有需要备份的新照片" : "发现" + photos.size() + "张新照片，点击备份到电脑");
    }
}
