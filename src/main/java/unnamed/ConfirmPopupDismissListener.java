/*
 * Runs whenever the PopupWindow closes, by any path, and clears the popup's showing flag.
 */
package unnamed;

import android.widget.PopupWindow;

class ConfirmPopupDismissListener implements PopupWindow.OnDismissListener {

    final ConfirmPopupWindow popup;

    ConfirmPopupDismissListener(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.showing = false;
    }
}
