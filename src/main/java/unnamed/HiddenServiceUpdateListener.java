/*
 * Drives the feedback for a background update download. onBegin starts the service's progress
 * notification. onProgress turns the per-package info list into a clamped percentage and sends it
 * to both the service and the notification. onEnd stops the notification, saves the matching
 * package's update details and the overall status into UpgradePrefs, optionally posts a
 * new-version notification, and stops the service. All service state is read and written through
 * static helpers on UpdateScreenHiddenService.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class HiddenServiceUpdateListener implements DownloadListener {

    final UpdateScreenHiddenService service;

    private HiddenServiceUpdateListener(UpdateScreenHiddenService service) {
        this.service = service;
    }

    public HiddenServiceUpdateListener(UpdateScreenHiddenService service, ServiceAccessMarker access) {
        this(service);
    }

    @Override // unnamed.DownloadListener
    public void onBegin() {
        // Moves the service to state 4 before the progress notification starts; onEnd later moves
        // it to 6.
        UpdateScreenHiddenService.setState(this.service, 4);
        if (UpdateScreenHiddenService.getNotificationProgress(this.service) != null) {
            UpdateScreenHiddenService.getNotificationProgress(this.service).startProgress(0);
        }
    }

    @Override // unnamed.DownloadListener
    public void onProgress(ArrayList infoList) {
        // A null list sends nothing, leaving the last reported progress in place.
        if (infoList != null) {
            long total = 0;
            long downloaded = 0L;
            Iterator it = infoList.iterator();
            while (true) {
                long previousTotal = total;
                if (!it.hasNext()) {
                    break;
                }
                UpdateInfo info = (UpdateInfo) it.next();
                // a running patch download counts against the patch size, otherwise against the full size
                total = (info.patchDownloadedSize <= 0 || info.patchSize <= 0) ? previousTotal + info.size : previousTotal + info.patchSize;
                // Downloaded bytes use the patch count whenever patchDownloadedSize is positive.
                // For example, entry A (size 100, patchSize 40, patchDownloadedSize 10) adds 40 to
                // total and 10 to downloaded. Entry B (size 60, no patch, downloadedSize 30) adds
                // 60 and 30, giving 40 of 100.
                downloaded = info.patchDownloadedSize > 0 ? downloaded + info.patchDownloadedSize : downloaded + info.downloadedSize;
            }
            // A zero total, as with an empty list, skips the update and avoids dividing by zero.
            if (total > 0) {
                // Integer division truncates: 40 of 100 gives 40, and 1 of 3 gives 33. The clamp
                // below keeps results within 0 to 100, for example when downloaded exceeds total.
                int percent = (int) (((downloaded * 100) / total));
                if (percent < 0) {
                    percent = 0;
                }
                if (percent > 100) {
                    percent = 100;
                }
                UpdateScreenHiddenService.sendProgress(this.service, 5, percent, downloaded, total);
                // The notification advances only while it is running; updateProgress itself also
                // ignores calls once stopped.
                if (UpdateScreenHiddenService.getNotificationProgress(this.service) != null && UpdateScreenHiddenService.getNotificationProgress(this.service).isRunning()) {
                    UpdateScreenHiddenService.getNotificationProgress(this.service).updateProgress(percent);
                }
            }
        }
    }

    @Override // unnamed.DownloadListener
    public void onFileDownloaded(UpdateInfo updateInfo) {
    }

    @Override // unnamed.DownloadListener
    @SuppressLint({"LongLogTag"})
    public void onEnd(ArrayList infoList, int status) {
        // Cleared first, so the static downloading flag resets even when no entry matches.
        UpdateScreenHiddenService.bDownloading = false;
        if (UpdateScreenHiddenService.getNotificationProgress(this.service) != null && UpdateScreenHiddenService.getNotificationProgress(this.service).isRunning()) {
            UpdateScreenHiddenService.getNotificationProgress(this.service).stopProgress();
        }
        if (infoList != null) {
            Iterator it = infoList.iterator();
            while (it.hasNext()) {
                UpdateInfo updateInfo = (UpdateInfo) it.next();
                if (!TextUtils.isEmpty(updateInfo.packageName)) {
                    // Only the entry for this one package name, compared ignoring case, is
                    // persisted; entries for other packages are ignored.
                    if (updateInfo.packageName.equalsIgnoreCase("com.qihoo.wifi")) {
                        // A status of -1 sets the force-full-download preference and reports two
                        // progress codes before the details are saved.
                        if (updateInfo.status == -1) {
                            UpgradePrefs.setForceFullDownload(true);
                            UpdateProgressNoop.handleProgress(UpdateScreenHiddenService.getAppContext(this.service), 5009);
                            UpdateProgressNoop.handleProgress(UpdateScreenHiddenService.getAppContext(this.service), 5020);
                        }
                        UpgradePrefs.setDesc(updateInfo.description);
                        UpgradePrefs.setUrl(updateInfo.url);
                        UpgradePrefs.setSize(updateInfo.size);
                        UpgradePrefs.setMd5(updateInfo.md5);
                        UpgradePrefs.setPatchSize(updateInfo.patchSize);
                        UpgradePrefs.setPatchMd5(updateInfo.patchMd5);
                        UpgradePrefs.setVersion(updateInfo.version);
                        UpgradePrefs.setCode(updateInfo.versionCode);
                        UpgradePrefs.setForce(updateInfo.force);
                        UpgradePrefs.setSourcePath(updateInfo.sourcePath);
                        UpgradePrefs.setPackageUpdateStatus(updateInfo.status);
                    }
                }
            }
        }
        // The overall status is saved whether or not a matching entry was found.
        UpgradePrefs.setUpdateStatus(status);
        // Posted only when the service is hidden and has a notifier. The values are read back from
        // UpgradePrefs, so they reflect what was just saved or, without a match, earlier values.
        if (UpdateScreenHiddenService.bHidden && UpdateScreenHiddenService.getNotifier(this.service) != null) {
            String title = null;
            String version = UpgradePrefs.getVersion();
            // With no stored version the title stays null.
            if (!TextUtils.isEmpty(version)) {
                title = UpdateScreenHiddenService.getAppContext(this.service).getString(StringIds2.update_screen_notify_new_version_avail, version);
            }
            String md5 = UpgradePrefs.getMd5();
            String sourcePath = UpgradePrefs.getSourcePath();
            // Chooses between two messages by whether the service judges the file at the stored
            // source path ready for the stored MD5.
            String message = UpdateScreenHiddenService.isFileReady(this.service, sourcePath, md5) ? UpdateScreenHiddenService.getAppContext(this.service).getString(StringIds2.update_screen_notify_wifi_new_version) : UpdateScreenHiddenService.getAppContext(this.service).getString(StringIds2.update_screen_notify_new_version);
            Intent intent = new Intent(UpdateScreenHiddenService.getAppContext(this.service), UpdateScreen.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("update_notify_type", 5);
            UpdateScreenHiddenService.getNotifier(this.service).showNotification(179811, title, message, message, DrawableResources.notify_icon_normal, null, intent);
        }
        UpdateScreenHiddenService.setState(this.service, 6);
        // The service stops itself at the end of the download, whatever the status.
        this.service.stopSelf();
    }
}
