/*
 * Backdrop tap handler: sets the popup's result to 2, the cancel outcome, and starts its animated
 * dismissal.
 */
package unnamed;

import android.view.View;

class ConfirmPopupBackdropListener implements View.OnClickListener {

    final ConfirmPopupWindow popup;

    ConfirmPopupBackdropListener(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.result = 2;
        popup.dismissWithResult();
    }
}
