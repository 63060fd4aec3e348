/*
 * Shows a long toast from a string resource id in the presenter's context. TransferUploadCallback
 * posts it to the UI thread after deleting a file row.
 */
package unnamed;

import android.widget.Toast;

class ShowErrorToastRunnable implements Runnable {
    final TransferUploadCallback callback;


    ShowErrorToastRunnable(TransferUploadCallback agrument) {
        callback = agrument;
    }

    @Override
    public void run() {
        Toast.makeText(callback.presenter.context, 2131296370, Toast.LENGTH_LONG).show();
    }
}
