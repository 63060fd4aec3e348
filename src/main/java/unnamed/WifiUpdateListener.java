/*
 * Takes the result of the update check, keeps the last entry for one fixed package name whose
 * update type is non-negative, and stores its details in the upgrade preferences, or clears them
 * when none matched. When no version was stored or the version differs, it resets the promotion
 * counters so a notice can show again. After either branch it posts message 2 to start the silent
 * download stage and clears the shared updating flag.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;

class WifiUpdateListener implements CheckListener {

    final UpdateChecker owner;

    WifiUpdateListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    /**
     * For a null list nothing changes: no data is stored, the download stage is not posted and the
     * updating flag is left as it was.
     */
    @Override
    public void onEnd(ArrayList updates, int errorCode) {
        if (updates != null) {
            UpdateInfo wifiUpdate = null;
            Iterator<UpdateInfo> iter = updates.iterator();
            while (iter.hasNext()) {
                UpdateInfo hi = iter.next();
                // Negative update types are skipped here, and when several entries match, the last
                // one wins.
                if (!TextUtils.isEmpty(hi.packageName) && hi.packageName.equalsIgnoreCase("com.qihoo.wifi") && hi.updateType >= 0) {
                    wifiUpdate = hi;
                }
            }

            if (wifiUpdate != null) {
                final String oldVersion = UpgradePrefs.getVersion();
                if (TextUtils.isEmpty(oldVersion)) {
                    // 当前无新版本信息,置标志为第一次无版本
                    UpgradePrefs.setPromoteTimes(0);
                    UpgradePrefs.setPromote(true);
                    UpgradePrefs.setForceFullDownload(false);
                } else if (!TextUtils.isEmpty(wifiUpdate.versionName) && !oldVersion.equalsIgnoreCase(wifiUpdate.versionName)) {
                    // 已经有新版本,现在云端的版本和检查到的版本不一致,置标志为显示次数=0
                    UpgradePrefs.setPromoteTimes(0);
                    UpgradePrefs.setPromote(true);
                    UpgradePrefs.setForceFullDownload(false);
                }

                // These details are saved whatever the version comparison gave, so a repeat of the
                // same version only refreshes them and keeps the promotion state.
                UpgradePrefs.setTimeStamp(System.currentTimeMillis());
                UpgradePrefs.setDesc(wifiUpdate.description);
                UpgradePrefs.setUrl(wifiUpdate.url);
                UpgradePrefs.setSize(wifiUpdate.size);
                UpgradePrefs.setMd5(wifiUpdate.md5);
                UpgradePrefs.setPatchSize(wifiUpdate.patchSize);
                UpgradePrefs.setPatchMd5(wifiUpdate.patchMd5);
                UpgradePrefs.setVersion(wifiUpdate.versionName);
                UpgradePrefs.setCode(wifiUpdate.versionCode);
                UpgradePrefs.setForce(wifiUpdate.force);
                UpgradePrefs.setSourcePath(wifiUpdate.sourcePath);
            } else {
                // 清空数据，防误读
                UpgradePrefs.setDesc(null);
                UpgradePrefs.setUrl(null);
                UpgradePrefs.setSize(0L);
                UpgradePrefs.setMd5(null);
                UpgradePrefs.setPatchSize(0L);
                UpgradePrefs.setPatchMd5(null);
                UpgradePrefs.setVersion(null);
                UpgradePrefs.setForce(0);
                UpgradePrefs.setSourcePath(null);
            }

            // Starts the silent download 300 ms later on the handler, after the stored data above
            // is written, so it reads the forced-full flag as just set.
            owner.handler.sendEmptyMessageDelayed(2, 300L);
            UpdateChecker.updating = false;
        }
    }
}
