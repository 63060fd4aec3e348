/*
 * Finishes the presenter's view; FileSaveCallback posts it to the UI thread after the last file is
 * counted.
 */
package unnamed;

class FileSaveSuccessRunnable implements Runnable {

    final FileSaveCallback callback;

    FileSaveSuccessRunnable(FileSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.onTransferFinished();
    }
}
