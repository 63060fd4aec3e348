/*
 * RxJava map step that passes each task to the manager's resolveFile with the forceRestart flag
 * fixed at construction, and emits whatever task it returns.
 */
package unnamed;

import io.reactivex.functions.Function;

class DownloadCheckMapper implements Function<DownloadTask2, DownloadTask2> {

    DownloadManager downloadManager;
    boolean forceRestart;

    DownloadCheckMapper(DownloadManager downloadManager, boolean forceRestart) {
        this.downloadManager = downloadManager;
        this.forceRestart = forceRestart;
    }

    @Override
    public DownloadTask2 apply(DownloadTask2 downloadInfo) throws Exception {
        return downloadManager.resolveFile(downloadInfo, forceRestart);
    }
}
