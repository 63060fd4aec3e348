/*
 * Delayed step of CancelTapListener: calls its callback's onCancel, and does nothing when the
 * callback is null.
 */
package unnamed;

class CancelTapRunnable implements Runnable {
    final CancelTapListener owner;

    CancelTapRunnable(CancelTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onCancel();
        }

    }
}
