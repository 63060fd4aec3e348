/*
 * Wraps the APK scanning process supplied by ClearModule and uses ApkScanFallback when none is
 * supplied; create, destroy and scanApk forward to whichever one was chosen.
 */
package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess;
import com.qihoo360.plugin.clear.ClearModule;

public class ApkScanner {

    private IApkScanProcess apkScanProcess;

    public ApkScanner(Context context) {
        apkScanProcess = ClearModule.getInstance().getApkScanProcess();

        // With no supplied scanner, the fallback means later calls never meet a null reference.
        if (apkScanProcess == null) {
            apkScanProcess = new ApkScanFallback(context);
        }
    }

    public int create() {
        return apkScanProcess.create();
    }

    public int destroy() {
        return apkScanProcess.destroy();
    }

    public ApkInfo scanApk(String apk_path) {
        return apkScanProcess.scanApk(apk_path);
    }
}
