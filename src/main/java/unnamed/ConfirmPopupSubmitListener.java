/*
 * Submit-button click handler: sets result 1 so the delayed dismiss runnable calls the submit
 * callback.
 */
package unnamed;

import android.view.View;

class ConfirmPopupSubmitListener implements View.OnClickListener {

    final ConfirmPopupWindow popup;

    ConfirmPopupSubmitListener(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.result = 1;
        popup.dismissWithResult();
    }
}
