/*
 * Download listener for UpdateScreenHiddenService that turns download events into progress reports
 * and a final notice. onBegin sets progress to 30. onProgress maps the bytes downloaded across all
 * entries into the 30 to 100 range. onFileDownloaded records failures and rebroadcasts each
 * finished file. onEnd stops the notification progress, stores the status, may post a notification
 * and sends notify type 3. Progress always goes to sendProgress and, while running, to the
 * service's notification progress.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateServiceProgressCallback implements DownloadListener {
    final UpdateScreenHiddenService service;

    private UpdateServiceProgressCallback(UpdateScreenHiddenService service) {
        super();
        this.service = service;
    }

    // The marker parameter only gives the service access to the private constructor.
    public UpdateServiceProgressCallback(UpdateScreenHiddenService service, ServiceAccessMarker marker) {
        this(service);
    }

    @Override
    public void onBegin() {
        // Every use of the notification progress is guarded by a null check, and progress updates
        // also require isRunning to be true.
        if (UpdateScreenHiddenService.getNotificationProgress(service) != null) {
            UpdateScreenHiddenService.getNotificationProgress(service).startProgress(0);
        }
        // The first 30 points stand for the download having started, so progress jumps to 30 with
        // zero bytes counted.
        UpdateScreenHiddenService.sendProgress(service, 2, 30, 0L, 0L);
        if (UpdateScreenHiddenService.getNotificationProgress(service) != null && UpdateScreenHiddenService.getNotificationProgress(service).isRunning()) {
            UpdateScreenHiddenService.getNotificationProgress(service).updateProgress(30);
        }
    }

    @Override
    public void onProgress(ArrayList updateInfoList) {
        if (updateInfoList != null) {
            long downloaded = 0L;
            long total = 0L;
            Iterator iterator = updateInfoList.iterator();
            while(iterator.hasNext()) {
                UpdateInfo updateInfo = (UpdateInfo)iterator.next();
                // Total uses the patch size when it is positive and otherwise the full size;
                // downloaded separately uses the patch bytes when positive and otherwise the full
                // bytes.
                total = total + ((updateInfo.patchSize <= 0L) ? updateInfo.size : updateInfo.patchSize);
                downloaded = downloaded + ((updateInfo.patchDownloaded <= 0L) ? updateInfo.downloaded : updateInfo.patchDownloaded);
            }
            // A total of 0, for example from an empty list, sends no progress at all.
            if (total > 0L) {
                // The product is taken in long before dividing; 512 of 2048 bytes gives 25, which
                // maps to 0.7 * 25 + 30 = 47.5 and truncates to 47.
                int percent = (int)(100L * downloaded / total);
                // Negative percentages are raised to 0 here and values over 100 are capped when
                // mapped, so progress stays between 30 and 100.
                if (percent < 0) {
                    percent = 0;
                }
                // Download progress fills the range from 30 to 100.
                int progress = (int)(0.7 * (percent > 100 ? 100 : percent) + 30.0);
                if (progress > 100) {
                    progress = 100;
                }
                UpdateScreenHiddenService.sendProgress(service, 2, progress, downloaded, total);
                if (UpdateScreenHiddenService.getNotificationProgress(service) != null && UpdateScreenHiddenService.getNotificationProgress(service).isRunning()) {
                    UpdateScreenHiddenService.getNotificationProgress(service).updateProgress(progress);
                }
            }
        }
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onFileDownloaded(UpdateInfo updateInfo) {
        // Only negative statuses are saved as the files status, so a later success does not
        // overwrite an earlier failure.
        if (updateInfo != null && updateInfo.status < 0) {
            UpgradePrefs.setFilesUpdateStatus(updateInfo.status);
        }
        if (updateInfo != null) {
            // The broadcast goes out for every non-null entry, whatever its status.
            Intent intent = new Intent("OPTI_ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED");
            intent.putExtra("KEY_SILENCE_UPDATE_ON_FILE_DOWNLOADED", updateInfo);
            CommandBroadcaster.sendPersistentCommand(UpdateScreenHiddenService.getAppContext(service), intent);
        }
    }

    @Override
    public void onEnd(ArrayList updateInfoList, int status) {
        String notifyText;
        // The notification progress is stopped before the status is stored and any final
        // notification is posted.
        if (UpdateScreenHiddenService.getNotificationProgress(service) != null && UpdateScreenHiddenService.getNotificationProgress(service).isRunning()) {
            UpdateScreenHiddenService.getNotificationProgress(service).stopProgress();
        }
        UpgradePrefs.setUpdateStatus(status);
        String version = UpgradePrefs.getVersion();
        // A notice is shown only if the service is hidden, a notifier exists, and shouldSkipNotify
        // does not reject this version.
        if (UpdateScreenHiddenService.bHidden && UpdateScreenHiddenService.getNotifier(service) != null && !UpdateScreenHiddenService.shouldSkipNotify(service, version)) {
            // A stored version equal to the app's versionName, ignoring case, reports a successful
            // update with the virus database version; any other version announces the new version.
            if (version.equalsIgnoreCase(AppConfig.versionName)) {
                String title = UpdateScreenHiddenService.getAppContext(service).getString(StringIds2.update_screen_notify_update_succeeded);
                String text = UpdateScreenHiddenService.getAppContext(service).getString(StringIds2.update_screen_notify_update_virusdb, UpdateScreen.getVirusDbVersion(UpdateScreenHiddenService.getAppContext(service)));
                Intent intent = new Intent(UpdateScreenHiddenService.getAppContext(service), UpdateScreen.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Notify type 4 marks the success notice; the new-version branch passes 3 instead,
                // and both post under id 179810.
                intent.putExtra("update_notify_type", 4);
                UpdateScreenHiddenService.getNotifier(service).showNotification(179810, title, text, text, DrawableResources.notify_icon_normal, null, intent);
            } else {
                String title = UpdateScreenHiddenService.getAppContext(service).getString(StringIds2.update_screen_notify_new_version_avail, new Object[] {
                    version
                });
                String md5 = UpgradePrefs.getMd5();
                String sourcePath = UpgradePrefs.getSourcePath();
                // The wording depends on whether isFileReady accepts the stored source path and
                // MD5.
                if (UpdateScreenHiddenService.isFileReady(service, sourcePath, md5)) {
                    notifyText = UpdateScreenHiddenService.getAppContext(service).getString(StringIds2.update_screen_notify_wifi_new_version);
                } else {
                    notifyText = UpdateScreenHiddenService.getAppContext(service).getString(StringIds2.update_screen_notify_new_version);
                }
                Intent intent = new Intent(UpdateScreenHiddenService.getAppContext(service), UpdateScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("update_notify_type", 3);
                UpdateScreenHiddenService.getNotifier(service).showNotification(179810, title, notifyText, notifyText, DrawableResources.notify_icon_normal, null, intent);
            }
        }
        // Notify type 3 is sent whether or not a notification was shown.
        UpdateScreenHiddenService.sendUpdateNotify(service, 3);
    }
}
