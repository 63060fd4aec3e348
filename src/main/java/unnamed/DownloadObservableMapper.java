/*
 * flatMap step that turns each task into an Observable driven by a new FileDownloader.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class DownloadObservableMapper implements Function<DownloadTask2, ObservableSource<DownloadTask2>> {
    DownloadManager downloadManager;

    DownloadObservableMapper(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public ObservableSource<DownloadTask2> apply(DownloadTask2 item) throws Exception {
        return createDownloadObservable(item);
    }

    private ObservableSource<DownloadTask2> createDownloadObservable(DownloadTask2 downloadInfo) {
        // Observable.create runs FileDownloader.subscribe only when subscribed, so the transfer
        // starts on subscription, once per subscriber.
        return Observable.create(new FileDownloader(downloadManager, downloadInfo));
    }
}
