/*
 * Delayed step of ConfirmClickListener: calls its callback's onConfirm, and does nothing when the
 * callback is null.
 */
package unnamed;

class ConfirmRunnable implements Runnable {
    final ConfirmClickListener owner;
    
    ConfirmRunnable(ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onConfirm();
        }

    }
}
