/*
 * On click, posts a CancelRunnable that calls onCancel 500 ms later on the clicking thread's
 * Looper.
 */
package unnamed;

import android.os.Handler;

final class CancelClickListener implements ClickCallback {
    final ActionCallbacks callback;

    CancelClickListener(ActionCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        (new Handler()).postDelayed(new CancelRunnable(this), 500L);
    }
}
