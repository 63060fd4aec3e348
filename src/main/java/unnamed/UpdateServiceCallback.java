/*
 * Check listener for UpdateScreenHiddenService that copies the result of an update check into
 * UpgradePrefs. onBegin sends notify type 1. onEnd clears the service's static checking flag and
 * stores the entry whose name matches a fixed package name, or blanks the stored fields if there
 * is none. It then records the overall status and schedules message 1 on the service's handler 300
 * ms later, creating that handler on first use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class UpdateServiceCallback implements CheckListener {
    final UpdateScreenHiddenService service;

    private UpdateServiceCallback(UpdateScreenHiddenService service) {
        super();
        this.service = service;
    }

    // The marker parameter only gives the service access to the private constructor.
    public UpdateServiceCallback(UpdateScreenHiddenService service, ServiceAccessMarker marker) {
        this(service);
    }

    @Override
    public void onBegin() {
        UpdateScreenHiddenService.sendUpdateNotify(service, 1);
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onEnd(ArrayList updateInfoList, int status) {
        UpdateScreenHiddenService.bChecking = false;
        boolean found = false;
        if (updateInfoList != null) {
            Iterator iterator = updateInfoList.iterator();
            while (iterator.hasNext()) {
                UpdateInfo updateInfo = (UpdateInfo) iterator.next();
                // Names are compared ignoring case; if several entries match, each is written in
                // turn, so the values of the last match remain.
                if (!TextUtils.isEmpty(updateInfo.name) && updateInfo.name.equalsIgnoreCase("com.qihoo.wifi")) {
                    UpgradePrefs.setTimeStamp(System.currentTimeMillis());
                    UpgradePrefs.setDesc(updateInfo.desc);
                    UpgradePrefs.setUrl(updateInfo.url);
                    UpgradePrefs.setSize(updateInfo.size);
                    UpgradePrefs.setMd5(updateInfo.md5);
                    UpgradePrefs.setPatchSize(updateInfo.patchSize);
                    UpgradePrefs.setPatchMd5(updateInfo.patchMd5);
                    UpgradePrefs.setVersion(updateInfo.version);
                    UpgradePrefs.setCode(updateInfo.code);
                    UpgradePrefs.setForce(updateInfo.force);
                    UpgradePrefs.setSourcePath(updateInfo.sourcePath);
                    UpgradePrefs.setPackageUpdateStatus(updateInfo.status);
                    found = true;
                }
            }
        }
        // With a null list or no match, the stored package fields are reset to null or 0 so values
        // from an earlier check do not remain; the time stamp and code keep their old values.
        if (!found) {
            UpgradePrefs.setDesc(null);
            UpgradePrefs.setUrl(null);
            UpgradePrefs.setSize(0L);
            UpgradePrefs.setMd5(null);
            UpgradePrefs.setPatchSize(0L);
            UpgradePrefs.setPatchMd5(null);
            UpgradePrefs.setVersion(null);
            UpgradePrefs.setForce(0);
            UpgradePrefs.setSourcePath(null);
            UpgradePrefs.setPackageUpdateStatus(0);
        }
        // The status passed to onEnd is stored in both branches.
        UpgradePrefs.setUpdateStatus(status);
        // The handler is created lazily and holds the service only through a WeakReference, so a
        // pending message does not keep the service reachable.
        if (UpdateScreenHiddenService.getHandler(service) == null) {
            UpdateScreenHiddenService.setHandler(service, new UpdateServiceHandler(new WeakReference<UpdateScreenHiddenService>(service)));
        }
        // Message 1 is the only code UpdateServiceHandler acts on; after 300 ms it leads to
        // onCheckCompleted on the service.
        UpdateScreenHiddenService.getHandler(service).sendEmptyMessageDelayed(1, 300L);
    }
}
