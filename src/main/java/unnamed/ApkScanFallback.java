package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess;

/** Reads APKs in this process when the host provides no IApkScanProcess. */
public class ApkScanFallback implements IApkScanProcess {

    private final Context context;

    public ApkScanFallback(Context context) {
        this.context = context;
    }

    public int create() {
        return 0;
    }

    public int destroy() {
        return 0;
    }

    public ApkInfo scanApk(String path) {
        return ApkFileUtils.parseApk(context, path);
    }
}
