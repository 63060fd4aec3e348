/*
 * Cancel-button click handler: sets result 2 so the delayed dismiss runnable calls the cancel
 * callback.
 */
package unnamed;

import android.view.View;

class ConfirmPopupCancelListener implements View.OnClickListener {

    final ConfirmPopupWindow popup;

    ConfirmPopupCancelListener(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.result = 2;
        popup.dismissWithResult();
    }
}
