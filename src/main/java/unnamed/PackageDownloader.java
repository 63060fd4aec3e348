package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.antivirus.update.UpdatePatchInstall;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.io.File;

/**
 * Downloads the new app package. With a patch listed (and no forced full download) it fetches the
 * patch and applies it to the installed APK; when that fails (the patch library is missing: -2)
 * it takes the full package from url.
 */
public class PackageDownloader {
    private static final String TAG = "PackageDownloader";

    private final Context context;
    private final UpdateRequest request;

    public PackageDownloader(Context context, UpdateRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Downloads each listed app package; false when one could not be had. */
    public boolean download() {
        UpdateSessionManager manager = (UpdateSessionManager) request.managerRef.get();
        for (UpdateInfo info : request.resultList) {
            if (info.packageName == null) {
                continue;
            }
            File target = UpdateFileDownloader.targetFile(request, info);
            if (!(downloadPatch(info, target) || downloadFull(info, target))) {
                info.status = -2;
                return false;
            }
            info.sourcePath = target.getAbsolutePath();
            if (manager != null) {
                manager.broadcastDownloaded(request.sessionTag, 4, info);
                manager.broadcastProgress(request.sessionTag, 3, request.resultList);
            }
        }
        return true;
    }

    private boolean downloadPatch(UpdateInfo info, File target) {
        if (TextUtils.isEmpty(info.patchUrl) || "1".equals(request.forceApkUpdateFull)) {
            return false;
        }
        File patch = new File(request.updateDir, target.getName() + ".patch");
        long length = UpdateFileDownloader.fetch(info.patchUrl, patch, info.patchMd5);
        if (length < 0) {
            return false;
        }
        info.patchDownloaded = length;
        info.patchDownloadedSize = length;
        long result = UpdatePatchInstall.installPatch(context, request.packageValue, target.getAbsolutePath(), patch.getAbsolutePath());
        patch.delete();
        if (result == -2) {
            Log.w(TAG, "patch library missing, taking the full download");
        }
        if (result != 0) {
            // -1 asks the listeners to force full downloads from now on (UpgradePrefs).
            info.status = -1;
            info.updateType = -1;
            target.delete();
            return false;
        }
        return TextUtils.isEmpty(info.md5) || checkMd5(target, info.md5);
    }

    private boolean downloadFull(UpdateInfo info, File target) {
        long length = UpdateFileDownloader.fetch(info.url, target, info.md5);
        if (length < 0) {
            return false;
        }
        info.downloaded = length;
        info.downloadedSize = length;
        return true;
    }

    private static boolean checkMd5(File file, String md5) {
        try {
            return md5.equalsIgnoreCase(UpdateFileDownloader.md5Of(file));
        } catch (Exception e) {
            return false;
        }
    }
}
