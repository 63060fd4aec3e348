/*
 * On click, posts a ConfirmRunnable that calls onConfirm 500 ms later on the clicking thread's
 * Looper.
 */
package unnamed;

import android.os.Handler;

final class ConfirmClickListener implements ClickCallback {
    final ActionCallbacks callback;
    
    ConfirmClickListener(ActionCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        (new Handler()).postDelayed(new ConfirmRunnable(this), 500L);
    }
}
