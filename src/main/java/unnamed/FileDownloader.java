/*
 * Resumable download step that runs when its Observable is subscribed. It checks free space
 * against the total size, emits the task once, and then requests the remaining byte range through
 * the manager's okhttp client. The URL moves from queuedUrls into the calls map, and the body is
 * appended to a file in the manager's directory. Progress is written into the task and emitted
 * each time the whole percentage reaches a new even value, and onComplete follows a full read. The
 * request blocks the subscribing thread.
 */
package unnamed;

import android.util.Log;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.until.SDCardUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 按 Range 续传下载文件，并按进度发射下载信息
 */
class FileDownloader implements ObservableOnSubscribe<DownloadTask2> {
    DownloadManager downloadManager;

    private DownloadTask2 downloadInfo;

    FileDownloader(DownloadManager downloadManager, DownloadTask2 downloadInfo) {
        this.downloadManager = downloadManager;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void subscribe(ObservableEmitter<DownloadTask2> e) throws IOException {
        String url = downloadInfo.getUrl();
        // Serves both as the resume offset for the Range header and as the running count updated
        // in the loop.
        long downloadedBytes = downloadInfo.getDownloadedSize();
        long totalBytes = downloadInfo.getTotalSize();
        long size = SDCardUtils.getAvailableSize(WifiApp.getContext(), downloadInfo.getPath());
        if (downloadInfo.getTotalSize() > 0) {
            Log.d("DownloadManager", "sd size = " + size + " item.size = " + downloadInfo.getTotalSize());
            // Fails unless free space exceeds the total size by at least 1 MiB; for example, 100
            // MiB free for a 99.5 MiB file errors. The "sdcard" message is what DownloadObserver2
            // matches, and a total of zero or less skips the check.
            if (size <= downloadInfo.getTotalSize() || (size - downloadInfo.getTotalSize() < 1 * 1024 * 1024)) {
                e.onError(new Throwable("sdcard"));
                return;
            }
        }
        // The first emission happens before any bytes arrive, so listeners see the task at its
        // starting size.
        e.onNext(downloadInfo);

        // Asks for bytes from the resume offset through the last byte; for example, 400 downloaded
        // of 1000 gives bytes=400-999.
        Request request = new Request.Builder().url(url).get().addHeader("UA", ClientInfoHeader.create(
                WifiApp.getContext(),
                WatchServiceMgr.getInstance().getLumo()).toString()).addHeader("RANGE",
                "bytes=" + downloadedBytes + "-" + (totalBytes - 1)).build();
        Call call = downloadManager.client.newCall(request);
        // Moving the URL from queuedUrls into calls marks it as running, which UnsubmittedFilter
        // and NotRunningFilter test.
        downloadManager.queuedUrls.remove(url);
        downloadManager.calls.put(url, call);
        // An IOException thrown here reaches the observer as onError through Observable.create.
        Response response = call.execute();
        File rootFile = new File(downloadManager.directory);
        if (rootFile.isFile()) {
            rootFile.delete();
        } else if (!rootFile.exists()) {
            rootFile.mkdir();
        }
        File i = new File(downloadManager.directory, downloadInfo.getFileName());
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            is = response.body().byteStream();
            // Append mode keeps the bytes already on disk, so the ranged body continues the file.
            fileOutputStream = new FileOutputStream(i, true);
            byte[] bytes = new byte[2048];

            int read;
            while ((read = is.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, read);
                downloadedBytes += read;
                // Percentage before and after this chunk; for example, with a total of 1000, 45
                // and then 65 downloaded give 4 and then 6.
                int prevPercent = (int)(downloadInfo.getDownloadedSize() * 100L / downloadInfo.getTotalSize());
                downloadInfo.setDownloadedSize(downloadedBytes);
                int percent = (int)(downloadInfo.getDownloadedSize() * 100L / downloadInfo.getTotalSize());

                // 百分比变为新的偶数值时才通知进度
                if (percent % 2 == 0) {
                    if(percent != prevPercent) {
                        e.onNext(downloadInfo);
                    }
                }
            }

            fileOutputStream.flush();
            // Reached only when the loop ends without an exception, so only a finished read
            // removes the URL from calls.
            downloadManager.calls.remove(url);
        } finally {
            response.close();
            FileDisplayUtils.closeStreams(is, fileOutputStream);
        }

        // Comes after the finally block, so it fires only when reading and writing ended without
        // an exception.
        e.onComplete();
    }


}
