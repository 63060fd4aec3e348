/*
 * Shows the long create-task-failed toast on the presenter's context; UnknownSaveCallback posts it
 * to the UI thread.
 */
package unnamed;

import android.widget.Toast;

class UnknownSaveErrorRunnable implements Runnable {

    final UnknownSaveCallback callback;

    UnknownSaveErrorRunnable(UnknownSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.presenter.context, R.string.transfer_create_task_failed, Toast.LENGTH_LONG).show();
    }
}
