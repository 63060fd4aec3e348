package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.wifi.lumo.LumoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo backup to the PC. The photos go as one upload group through the live upload path
 * (UploadManager, which sends them with an UploadTcpThread) into the PC's desktop folder, as the
 * upload picker does. The running backup is the process's, so every manager (the frame's, the
 * backup screen's) sees it; a started manager follows its events until stop.
 */
public class BackupManager {
    private static final String LAST_BACKUP_TIME = "LAST_BACKUP_TIME";

    /** The running backup's group key, its photos and their sizes; null/empty when none ran yet. */
    private static String backupKey;
    private static List<String> backupPaths = new ArrayList<String>();
    private static long[] backupSizes = new long[0];

    private final Context context;
    private final UploadManager uploadManager;
    private BackupManagerListener listener;
    private final UploadListenerStub uploadListener = new BackupUploadListener();
    private boolean started;

    public BackupManager(Context context) {
        this.context = context.getApplicationContext();
        this.uploadManager = UploadManager.getInstance(this.context);
    }

    public void setListener(BackupManagerListener listener) {
        this.listener = listener;
    }

    /** Starts following the backup's upload events (progress, end, failure). */
    public void start() {
        if (!started) {
            started = true;
            uploadManager.registerCallback(uploadListener);
        }
    }

    /** Stops following the events; a running backup goes on. */
    public void stop() {
        if (started) {
            started = false;
            uploadManager.unregisterCallback(uploadListener);
        }
    }

    /** True while the backup's upload group is being sent. */
    public boolean isRunning() {
        if (backupKey == null) {
            return false;
        }
        com.qihoo.wifi.thread.UploadTcpThread thread = uploadManager.getThread(backupKey);
        return thread != null && !thread.isDone();
    }

    /** When the last backup ended with every photo on the PC (ms), 0 if never. */
    public long getLastBackupTime() {
        String value = PrefUtil.getString(context, LAST_BACKUP_TIME);
        return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value);
    }

    /**
     * Sends the photos to the desktop folder of the PC of the live session. False (nothing sent)
     * when a backup is running, the list is empty or no PC is paired.
     */
    public boolean backup(List<String> photos) {
        LumoInfo info = WatchServiceMgr.getInstance().getLumoInfo();
        if (isRunning() || photos.isEmpty() || info == null) {
            return false;
        }
        List<UploadItem> items = new ArrayList<UploadItem>();
        long[] sizes = new long[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i);
            UploadItem item = new UploadItem();
            item.app = "";
            item.filePath = path;
            item.targetPath = info.desktop_dir + "/" + FileDisplayUtils.getFileName(path);
            item.showNotification = false;
            items.add(item);
            sizes[i] = new File(path).length();
        }
        backupPaths = new ArrayList<String>(photos);
        backupSizes = sizes;
        backupKey = uploadManager.buildGroupKey(items);
        uploadManager.startUpload(items);
        if (listener != null) {
            listener.refresh();
            listener.updateProgress(0, photos.size(), photos.get(0), 0f);
        }
        return true;
    }

    /** How many photos are wholly sent when percent of the group's bytes are. */
    private static int countDone(float percent) {
        long total = 0L;
        for (long size : backupSizes) {
            total += size;
        }
        long sent = (long) (total * percent / 100f);
        int done = 0;
        long sum = 0L;
        for (long size : backupSizes) {
            sum += size;
            if (sum > sent) {
                break;
            }
            done++;
        }
        return done;
    }

    /** The backup group's events from UploadManager (on its handler's thread, the main one). */
    private class BackupUploadListener extends UploadListenerStub {
        @Override
        public void onStart(String key) {
        }

        @Override
        public void onProgress(String key, float percent) {
            if (key.equals(backupKey) && listener != null) {
                int done = countDone(percent);
                String path = done < backupPaths.size() ? backupPaths.get(done) : null;
                listener.updateProgress(done, backupPaths.size(), path, percent);
            }
        }

        @Override
        public void onFinish(String key) {
            if (key.equals(backupKey)) {
                PrefUtil.putString(context, LAST_BACKUP_TIME, String.valueOf(System.currentTimeMillis()));
                if (listener != null) {
                    listener.updateProgress(backupPaths.size(), backupPaths.size(), null, 100f);
                    listener.onBackupComplete();
                }
            }
        }

        /** Failures are reported with the group's first file path. */
        @Override
        public void onFailure(String path) {
            if (backupKey != null && !backupPaths.isEmpty() && path.equals(backupPaths.get(0))
                    && listener != null) {
                listener.onBackupFailed();
            }
        }
    }
}
