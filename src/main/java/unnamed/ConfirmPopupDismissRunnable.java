/*
 * Runs 200 ms after dismissWithResult: closes the PopupWindow, then calls the submit callback for
 * result 1 or the cancel callback for result 2; any other result calls neither.
 */
package unnamed;

class ConfirmPopupDismissRunnable implements Runnable {

    final ConfirmPopupWindow popup;

    ConfirmPopupDismissRunnable(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();

        if (popup.result == 1) {
            if (popup.submitListener != null) {
                popup.submitListener.onClick();
            }
        } else if (popup.result == 2) {
            if (popup.cancelListener != null) {
                popup.cancelListener.onClick();
            }
        }
    }
}
