/*
 * Shows the long create-task-failed toast on the presenter's context; FileSaveCallback posts it to
 * the UI thread.
 */
package unnamed;

import android.widget.Toast;

class FileSaveErrorRunnable implements Runnable {

    final FileSaveCallback callback;

    FileSaveErrorRunnable(FileSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.presenter.context, R.string.transfer_create_task_failed, Toast.LENGTH_LONG).show();
    }
}
