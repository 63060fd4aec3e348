/*
 * Filter that passes only URLs without an entry in the manager's calls map; unlike
 * NotRunningFilter, it drops duplicates without any callback.
 */
package unnamed;

import io.reactivex.functions.Predicate;

class UnsubmittedFilter implements Predicate<String> {
    DownloadManager downloadManager;

    UnsubmittedFilter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public boolean test(String s) throws Exception {
        return !downloadManager.calls.containsKey(s);
    }
}
