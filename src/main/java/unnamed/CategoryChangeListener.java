package unnamed;

import com.qihoo.wifi.activity.BackupSettingActivity;

/**
 * Stores the switch of one backup folder's check cell.
 */
public class CategoryChangeListener implements SwitchCallback {
    final BackupSettingActivity activity;
    final BackupItem item;

    public CategoryChangeListener(BackupSettingActivity activity, BackupItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSwitch(boolean checked) {
        BackupSettingActivity.getBackupSettings(activity).setChecked(item.type, checked);
    }
}
