/*
 * Runs CloudUpdater.doUpdate on its own thread. Only a result of 1 records the update time, so any
 * other result leaves checkAndUpdate free to retry.
 */
package unnamed;

import android.content.Context;

final class UpdateTask implements Runnable {
    final CloudUpdater updater;
    final Context context;

    UpdateTask(CloudUpdater updater, Context context) {
        this.updater = updater;
        this.context = context;
    }

    @Override
    public void run() {
        int result = updater.doUpdate();
        if (1 == result) {
            PrefsManager.getInstance().putLong(context, "clear_sdk_update_time", System.currentTimeMillis());
        }
    }
}
