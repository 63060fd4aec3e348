package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.plugins.IUpdateEx;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * IUpdateEx over the update service: a download session for the engine's rule files (the data
 * items of the update INI); each file that arrives is counted by UpdateConfigCleaner.
 */
public class UpdateExImpl implements IUpdateEx {
    private static UpdateExImpl sInstance;

    private final Context context;
    private UpdateDownloader downloader;

    private UpdateExImpl(Context context) {
        this.context = context;
    }

    /** The one instance of the process. */
    public static synchronized UpdateExImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateExImpl(context);
        }
        return sInstance;
    }

    /** Starts a rule-file download session unless one is running. */
    @Override
    public synchronized void startUpdate() {
        if (downloader != null && downloader.isDownloading()) {
            return;
        }
        if (downloader != null) {
            downloader.release();
        }
        downloader = new UpdateDownloader(context, new DownloadListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(ArrayList infoList) {
            }

            @Override
            public void onFileDownloaded(UpdateInfo updateInfo) {
                UpdateConfigCleaner.recordUpdateConfig(context, updateInfo);
            }

            @Override
            public void onEnd(ArrayList infoList, int status) {
            }
        });
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("CLOUD_HDR_PRODUCT_ID", "ss_wifi");
        downloader.startDownload(1, false, null, headers, null);
    }

    /** Stops the running session. */
    @Override
    public synchronized void stopUpdate() {
        if (downloader != null) {
            downloader.stopDownload();
        }
    }
}
