/*
 * flatMap step that wraps the task built by the manager's createTask in a one-item Observable;
 * createTask runs when apply is called, not on subscription.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class StringToDownloadObservable implements Function<String, ObservableSource<DownloadTask2>> {
    DownloadManager downloadManager;

    StringToDownloadObservable(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public ObservableSource<DownloadTask2> apply(String url) throws Exception {
        return Observable.just(downloadManager.createTask(url));
    }
}
