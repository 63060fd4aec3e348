/*
 * Relays upload events to the upload list activity by refreshing its list. Start, completion and
 * failure always refresh. Progress refreshes only while no row is being swiped. Completion calls
 * keepDone with the event's path before refreshing.
 */
package unnamed;

import com.qihoo.wifi.activity.UploadListActivity;

public class UploadListProgressListener implements ProgressListener {
    final UploadListActivity activity;

    public UploadListProgressListener(UploadListActivity uploadListActivity) {
        this.activity = uploadListActivity;
    }

    @Override
    public void onStart(String filePath) {
        activity.refreshList(true);
    }

    @Override
    public void onProgress(String filePath, float speed) {
        if (!activity.swipeListView.isSwiping()) {
            activity.refreshList(true);
        }
    }

    @Override
    public void onComplete(String filePath) {
        // The success event carries the group key.
        activity.keepDone(filePath);
        activity.refreshList(true);
    }

    @Override
    public void onFailure(String filePath) {
        activity.refreshList(true);
    }
}
