/*
 * On tap, calls the callback's onConfirm at once, with no delay, unless the callback is null.
 */
package unnamed;

final class ConfirmTapListener implements TapCallback {
    final ActionCallbacks callback;

    ConfirmTapListener(ActionCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onTap() {
        if (this.callback != null) {
            this.callback.onConfirm();
        }

    }
}
