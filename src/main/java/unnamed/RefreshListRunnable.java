/*
 * Posted to the UI thread by TransferUploadCallback when a batch finishes, to refresh the
 * presenter's view.
 */
package unnamed;

class RefreshListRunnable implements Runnable {
    final TransferUploadCallback callback;


    RefreshListRunnable(TransferUploadCallback agrument) {
        callback = agrument;
    }

    @Override
    public void run() {
        callback.presenter.view.refresh();
    }
}
