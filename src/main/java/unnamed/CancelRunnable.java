/*
 * Delayed step of CancelClickListener: calls its callback's onCancel, and does nothing when the
 * callback is null.
 */
package unnamed;

class CancelRunnable implements Runnable {
    final CancelClickListener owner;

    CancelRunnable(CancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onCancel();
        }

    }
}
