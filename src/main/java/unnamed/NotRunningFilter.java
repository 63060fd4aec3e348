/*
 * Filter that drops any URL already present in the manager's calls map and calls the callback's
 * onDuplicate for it; URLs without a call pass through.
 */
package unnamed;

import io.reactivex.functions.Predicate;

class NotRunningFilter implements Predicate<String> {

    DownloadManager downloadManager;
    DownloadCallback listener;

    NotRunningFilter(DownloadManager downloadManager, DownloadCallback listener) {
        this.downloadManager = downloadManager;
        this.listener = listener;
    }

    @Override
    public boolean test(String s) throws Exception {
        boolean running = downloadManager.calls.containsKey(s);
        if (running) {
            listener.onDuplicate();
        }
        return !running;
    }
}
