/*
 * On tap, posts a CancelTapRunnable that calls onCancel 10 ms later on the tapping thread's
 * Looper.
 */
package unnamed;

import android.os.Handler;

final class CancelTapListener implements TapCallback {
    final ActionCallbacks callback;

    CancelTapListener(ActionCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onTap() {
        (new Handler()).postDelayed(new CancelTapRunnable(this), 10L);
    }
}
