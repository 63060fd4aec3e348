/*
 * Posted 200 ms after show; only then attaches the Back-key listener to the content panel.
 */
package unnamed;

class ConfirmPopupShowRunnable implements Runnable {

    final ConfirmPopupWindow popup;

    ConfirmPopupShowRunnable(ConfirmPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.contentLayout.setOnKeyListener(new ConfirmPopupKeyListener(this));
    }
}
