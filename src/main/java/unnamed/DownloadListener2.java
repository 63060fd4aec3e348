/*
 * Progress, failure and completion events that DownloadObserver2 relays to every registered
 * listener.
 */
package unnamed;

public interface DownloadListener2 {

    public void onProgress(DownloadTask2 task);

    public void onFailed(DownloadTask2 task);

    public void onComplete(DownloadTask2 task);
}
