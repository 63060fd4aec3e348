package com.qihoo360.mobilesafe.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import unnamed.FileUtils4;
import unnamed.HiddenServiceUpdateListener;
import unnamed.NotificationProgress;
import unnamed.UpdateChecker2;
import unnamed.UpdateDownloader;
import unnamed.UpdateNotifier;
import unnamed.UpdateServiceCallback;
import unnamed.UpdateServiceHandler;
import unnamed.UpdateServiceProgressCallback;
import unnamed.UpgradePrefs;

/**
 * Runs the update screen's work so that it goes on when the screen is left: the check (then the
 * data-file update when no newer app is found) and the app download. It reports to the screen by
 * broadcasts to the app's own package (ACTION_UPDATE_NOTIFY, read by UpdateNotifyReceiver); once
 * sent to the background (start type 3) it shows the progress and the result as notifications.
 */
public class UpdateScreenHiddenService extends Service {

    /** Broadcast to the screen; EXTRA_TYPE 1-3 check begin/progress/end, 4-6 download begin/progress/end. */
    public static final String ACTION_UPDATE_NOTIFY = "com.qihoo.action.UPDATE_NOTIFY";
    public static final String EXTRA_TYPE = "com.qihoo.action.UPDATE_NOTIFY_EXTRA_TYPE";
    public static final String EXTRA_CHECK_PROGRESS = "com.qihoo.action.UPDATE_CHECK_PROGRESS";
    public static final String EXTRA_DOWNLOAD_PROGRESS = "com.qihoo.action.UPDATE_DOWNLOAD_PROGRESS";

    /** Start extra: 1 check, 2 download the new app, 3 go on in the background. */
    public static final String EXTRA_START_TYPE = "update_screen_extra_start_type";
    public static final int START_CHECK = 1;
    public static final int START_DOWNLOAD = 2;
    public static final int START_HIDDEN = 3;

    /** Set while the service exists; UpdateChecker skips its silent runs meanwhile. */
    public static boolean bRunning = false;
    /** Set once the screen sent the work to the background: results become notifications. */
    public static boolean bHidden = false;
    /** Set while a check runs; UpdateServiceCallback clears it. */
    public static boolean bChecking = false;
    /** Set while the app download runs; HiddenServiceUpdateListener clears it. */
    public static boolean bDownloading = false;

    private int state = 0;
    private int lastProgress = 0;
    private UpdateServiceHandler handler;
    private UpdateNotifier notifier;
    private NotificationProgress notificationProgress;
    private UpdateChecker2 checker;
    private UpdateDownloader fileUpdater;
    private UpdateDownloader packageDownloader;

    @Override
    public void onCreate() {
        super.onCreate();
        bRunning = true;
        bHidden = false;
        notifier = new UpdateNotifier();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_START_TYPE, 0);
        if (type == START_CHECK && !bChecking) {
            bChecking = true;
            if (checker == null) {
                checker = new UpdateChecker2(this, new UpdateServiceCallback(this, null));
            }
            bChecking = checker.startCheck(1, true, null, headers(), null);
        } else if (type == START_DOWNLOAD && !bDownloading) {
            bDownloading = true;
            if (packageDownloader == null) {
                packageDownloader = new UpdateDownloader(this, new HiddenServiceUpdateListener(this, null));
            }
            HashMap<String, String> headers = headers();
            if (UpgradePrefs.isForceFullDownload()) {
                headers.put("FORCE_APK_UPDATE_FULL", "1");
            }
            packageDownloader.startDownload(1, false, null, headers, null);
        } else if (type == START_HIDDEN) {
            bHidden = true;
            if (notificationProgress == null) {
                notificationProgress = new NotificationProgress(this);
            }
            if (bDownloading || bChecking || state == 1) {
                notificationProgress.startProgress(lastProgress);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checker != null) {
            if (checker.isChecking()) {
                checker.stopCheck();
            }
            checker.release();
        }
        if (fileUpdater != null) {
            if (fileUpdater.isDownloading()) {
                fileUpdater.stopDownload();
            }
            fileUpdater.release();
        }
        if (packageDownloader != null) {
            if (packageDownloader.isDownloading()) {
                packageDownloader.stopDownload();
            }
            packageDownloader.release();
        }
        if (notificationProgress != null && notificationProgress.isRunning()) {
            notificationProgress.stopProgress();
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        bRunning = false;
        bHidden = false;
        bChecking = false;
        bDownloading = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The product and scene every session of the screen names. */
    private static HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("CLOUD_HDR_PRODUCT_ID", "ss_wifi");
        headers.put("UPDATE_SCENE", "0");
        return headers;
    }

    /**
     * Tells the screen type (1 check begun, 3 check ended, 4 download begun, 6 download ended).
     * The check's end also ends the service unless a download runs.
     */
    public static void sendUpdateNotify(UpdateScreenHiddenService service, int type) {
        Intent intent = new Intent(ACTION_UPDATE_NOTIFY);
        intent.setPackage(service.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        service.sendBroadcast(intent);
        if (type == 3 && !bDownloading) {
            service.stopSelf();
        }
    }

    /**
     * Tells the screen a percentage: type 2 for the check, 5 for the download. downloaded and total
     * (bytes) are not sent; the screen shows the percentage only.
     */
    public static void sendProgress(UpdateScreenHiddenService service, int type, int progress, long downloaded, long total) {
        service.lastProgress = progress;
        Intent intent = new Intent(ACTION_UPDATE_NOTIFY);
        intent.setPackage(service.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(type == 2 ? EXTRA_CHECK_PROGRESS : EXTRA_DOWNLOAD_PROGRESS, progress);
        service.sendBroadcast(intent);
    }

    /** Records the stage (4 downloading, 6 download ended) and tells the screen the same type. */
    public static void setState(UpdateScreenHiddenService service, int state) {
        service.state = state;
        sendUpdateNotify(service, state);
    }

    /** The progress notification; null until the service went to the background. */
    public static NotificationProgress getNotificationProgress(UpdateScreenHiddenService service) {
        return service.notificationProgress;
    }

    public static Context getAppContext(UpdateScreenHiddenService service) {
        return service.getApplicationContext();
    }

    public static UpdateNotifier getNotifier(UpdateScreenHiddenService service) {
        return service.notifier;
    }

    public static UpdateServiceHandler getHandler(UpdateScreenHiddenService service) {
        return service.handler;
    }

    public static void setHandler(UpdateScreenHiddenService service, UpdateServiceHandler handler) {
        service.handler = handler;
    }

    /** True when the file at path exists and has the given MD5. */
    public static boolean isFileReady(UpdateScreenHiddenService service, String path, String md5) {
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(md5) && new File(path).isFile()
                && md5.equalsIgnoreCase(FileUtils4.getFileMd5(path));
    }

    /** No notification without a known new version. */
    public static boolean shouldSkipNotify(UpdateScreenHiddenService service, String version) {
        return TextUtils.isEmpty(version);
    }

    /**
     * After the check: a failed check or a newer app ends the check (the screen offers the
     * download); otherwise the data files are updated, reported as check progress 30-100.
     */
    public static void onCheckCompleted(UpdateScreenHiddenService service) {
        if (UpgradePrefs.getUpdateStatus() < 0 || !TextUtils.isEmpty(UpgradePrefs.getVersion())) {
            sendUpdateNotify(service, 3);
            return;
        }
        service.state = 1;
        if (service.fileUpdater == null) {
            service.fileUpdater = new UpdateDownloader(service, new UpdateServiceProgressCallback(service, null));
        }
        service.fileUpdater.startDownload(3, false, null, headers(), null);
    }
}
