/*
 * Finishes the presenter's view once UnknownSaveCallback has counted the last item of the batch.
 */
package unnamed;

class UnknownSaveSuccessRunnable implements Runnable {

    final UnknownSaveCallback callback;

    UnknownSaveSuccessRunnable(UnknownSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.onTransferFinished();
    }
}
