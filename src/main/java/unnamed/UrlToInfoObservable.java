/*
 * Maps a URL to a one-item Observable of the task built by createTask, which runs when apply is
 * called, just as StringToDownloadObservable does.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class UrlToInfoObservable implements Function<String, ObservableSource<DownloadTask2>> {
    DownloadManager downloadManager;

    UrlToInfoObservable(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public ObservableSource<DownloadTask2> apply(String s) throws Exception {
        return Observable.just(downloadManager.createTask(s));
    }
}
