/*
 * Handles the end of a background download run. It copies the matching update's details into
 * stored preferences, then uses those stored values to decide whether to post a notification that
 * opens the update screen. A downloaded file is forwarded to the rest of the app as a persistent
 * broadcast command. It shares UpdateChecker's static updating flag, clearing it when a run ends,
 * and uses the owner's context, lazily created notifier and file-hash check.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;

class SilentUpdateListener implements DownloadListener {

    final UpdateChecker owner;

    SilentUpdateListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onProgress(ArrayList sourceUpdates) {
    }

    @Override
    public void onFileDownloaded(UpdateInfo wifiUpdate) {
        if (wifiUpdate != null) {
            Intent i = new Intent("OPTI_ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED");
            i.putExtra("KEY_SILENCE_UPDATE_ON_FILE_DOWNLOADED", wifiUpdate);
            CommandBroadcaster.sendPersistentCommand(owner.context, i);
        }
    }

    @Override
    public void onEnd(ArrayList updates, int errorCode) {
        // Cleared first so that the early returns below still leave the checker free to start
        // another run.
        UpdateChecker.updating = false;

        if (updates != null) {
            Iterator iter = updates.iterator();
            while (iter.hasNext()) {
                UpdateInfo hi = (UpdateInfo) iter.next();
                // Matching is case-insensitive against one fixed package name; if several entries
                // match, each overwrites the stored fields in turn, so the last match wins.
                if (!TextUtils.isEmpty(hi.packageName) && hi.packageName.equalsIgnoreCase("com.qihoo.wifi")) {
                    // The stored forced-full flag makes the next silent download on network type 1
                    // with auto update add FORCE_APK_UPDATE_FULL; the two progress codes are
                    // reported before the fields are saved.
                    if (hi.updateType == -1) { // 强制全量
                        UpgradePrefs.setForceFullDownload(true);
                        UpdateProgressNoop.handleProgress(owner.context, 5009);
                        UpdateProgressNoop.handleProgress(owner.context, 5020);
                    }
                    UpgradePrefs.setDesc(hi.description);
                    UpgradePrefs.setSize(hi.size);
                    UpgradePrefs.setUrl(hi.url);
                    UpgradePrefs.setMd5(hi.md5);
                    UpgradePrefs.setPatchSize(hi.patchSize);
                    UpgradePrefs.setPatchMd5(hi.patchMd5);
                    UpgradePrefs.setVersion(hi.versionName);
                    UpgradePrefs.setCode(hi.versionCode);
                    UpgradePrefs.setForce(hi.force);
                    UpgradePrefs.setSourcePath(hi.sourcePath);
                }
            }
        }

        final boolean forProtectRc = UpgradePrefs.isPromote();
        final boolean forceRc = UpgradePrefs.getForce() == 1;
        // Force and promote are read back from storage, so when no entry matched in this run they
        // are whatever was saved earlier; a negative error code blocks the notification either
        // way.
        final boolean readyForPending = (forceRc || forProtectRc) && errorCode >= 0;

        if (readyForPending) {
            final long now = System.currentTimeMillis();
            long lastNotify = UpgradePrefs.getPromoteInNotificationLastTime();
            // A zero timestamp means no earlier notice; stamping it now starts the one-day window
            // instead of notifying at once, because the difference becomes 0, unless the update is
            // forced.
            if (lastNotify == 0L) {
                UpgradePrefs.setPromoteInNotificationLastTime(now);
                lastNotify = now;
            }

            // 1. 检查是否满足必要条件，目前是判距离上次提醒时间是否一天了
            final boolean readyForNotification = forceRc || Math.abs(now - lastNotify) > 24 * 60 * 60 * 1000L;
            // Example: last notice 25 hours ago gives a gap above 24 hours, so it goes on; 23
            // hours returns here, while a forced update never waits.
            if (!readyForNotification) {
                return;
            }

            // The timestamp is renewed before the version check, so an empty stored version still
            // restarts the one-day wait.
            UpgradePrefs.setPromoteInNotificationLastTime(now);

            // 2. 检测是否真的有更新信息
            final String fileMd5 = UpgradePrefs.getMd5();
            final String filePath = UpgradePrefs.getSourcePath();
            final String vernion = UpgradePrefs.getVersion();
            if (TextUtils.isEmpty(vernion)) {
                // 没有更新信息
                return;
            }

            final String title = owner.context.getString(R.string.update_screen_notify_new_version_avail, vernion);
            // Picks one of two message strings by whether the file at the stored source path
            // hashes to the stored MD5.
            final String msg = owner.isSameFileHash(filePath, fileMd5)
                    ? owner.context.getString(R.string.update_screen_notify_wifi_new_version)
                    : owner.context.getString(R.string.update_screen_notify_new_version);

            // Created on first need and kept on the owner so later runs reuse it.
            if (owner.notifier == null) {
                owner.notifier = new UpdateNotifier();
            }

            final Intent jump = new Intent(owner.context, UpdateScreen.class);
            jump.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jump.putExtra("update_notify_type", 2);
            // The message is passed as ticker text too, and no large icon is given.
            owner.notifier.showNotification(179809, title, msg, msg, R.drawable.notify_icon_normal, null, jump);
            // Set only after a notification has actually been posted.
            UpgradePrefs.setPromoteCheck(true);
        }
    }
}
