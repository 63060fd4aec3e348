package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.BackupActivity;

/**
 * Draws the backup manager's run on the backup screen: the ring, the counters and the end.
 */
public class BackupManagerListenerImpl implements BackupManagerListener {
    final BackupActivity activity;

    public BackupManagerListenerImpl(BackupActivity activity) {
        this.activity = activity;
    }

    /** Shows the running state; the watcher waits until the backup ends. */
    @Override
    public void refresh() {
        BackupActivity.setRunning(activity, true);
        BackupActivity.getPhotoWatcher(activity).pause();
        BackupActivity.getHandShakeImage(activity).setVisibility(View.GONE);
        BackupActivity.getProgressCircle(activity).setVisibility(View.VISIBLE);
        BackupActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        BackupActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        BackupActivity.getTitleText(activity).setText("正在备份照片到电脑...");
    }

    /** Keeps the counters (they outlive the screen) and shows them; progress 0-100 fills the ring. */
    @Override
    public void updateProgress(int done, int total, String path, float progress) {
        BackupActivity.setDoneCount(done);
        BackupActivity.setBackupCount(total);
        BackupActivity.setProgress(progress);
        BackupActivity.getMetaText(activity).setText("已备份 " + done + "/" + total);
        BackupActivity.getProgressCircle(activity).setProgress(progress * 360f / 100f);
    }

    @Override
    public void onBackupComplete() {
        BackupActivity.setRunning(activity, false);
        activity.showBackupComplete();
        BackupActivity.getTitleText(activity).setText("备份完成");
    }

    @Override
    public void onBackupFailed() {
        BackupActivity.setRunning(activity, false);
        activity.showBackupFailed();
        BackupActivity.getTitleText(activity).setText("备份失败");
    }
}
