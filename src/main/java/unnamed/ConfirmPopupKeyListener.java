/*
 * Key handler on the content panel: a Back key release sets result 2 and starts the animated
 * dismissal, as a backdrop tap does.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class ConfirmPopupKeyListener implements View.OnKeyListener {

    final ConfirmPopupShowRunnable showRunnable;

    ConfirmPopupKeyListener(ConfirmPopupShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Back matches on the key-up event only.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            showRunnable.popup.result = 2;
            showRunnable.popup.dismissWithResult();
        }
        // Returns true for every key, so all key events reaching the content panel are consumed,
        // not only Back.
        return true;
    }
}
