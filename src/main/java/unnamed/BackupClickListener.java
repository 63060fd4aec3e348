package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.BackupActivity;
import com.qihoo.wifi.activity.BackupSettingActivity;
import com.qihoo.wifi.activity.BackupShareListActivity;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * The backup screen's clicks: the hand starts a backup of the new photos, the backup list opens the
 * PC folder they went to, the header's "选择" opens the folder choice.
 */
public class BackupClickListener implements View.OnClickListener {
    final BackupActivity activity;

    public BackupClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgHandShake:
            if (BackupActivity.isRunning(activity)) {
                return;
            }
            ArrayList<String> photos = new ArrayList<String>(BackupActivity.getPhotoWatcher(activity).getPhotos());
            if (photos.isEmpty()) {
                Toast.makeText(activity, "没有需要备份的新照片", Toast.LENGTH_SHORT).show();
            } else {
                BackupActivity.getBackupManager(activity).backup(photos);
            }
            break;
        case R.id.viewBakeList:
            LumoInfo info = WatchServiceMgr.getInstance().getLumoInfo();
            if (info != null) {
                FileInfo folder = new FileInfo();
                folder.type = 1;
                folder.path = info.desktop_dir;
                folder.name = FileDisplayUtils.getFileName(info.desktop_dir);
                BackupShareListActivity.start(activity, folder);
            }
            break;
        default:
            BackupSettingActivity.start(activity);
            break;
        }
    }
}
