/*
 * Backdrop tap handler: fires the optional close callback at once, then sets result 2 and starts
 * the animated dismissal.
 */
package unnamed;

import android.view.View;

class CustomPopupBackdropListener implements View.OnClickListener {

    final CustomConfirmPopupWindow popup;

    CustomPopupBackdropListener(CustomConfirmPopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (this.popup.closeListener != null) {
            this.popup.closeListener.onTap();
        }

        this.popup.result = 2;
        this.popup.dismissWithResult();
    }
}
