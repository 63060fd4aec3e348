/*
 * Empty click handler; being clickable, the content panel consumes its own taps, keeping them from
 * the backdrop.
 */
package unnamed;

import android.view.View;

class ConfirmPopupContentClickListener implements View.OnClickListener {

    final ConfirmPopupWindow popup;

    ConfirmPopupContentClickListener(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {

    }
}
