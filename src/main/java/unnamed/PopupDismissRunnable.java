/*
 * Dismisses the popup first, then calls submitListener for result 1 or cancelListener for result
 * 2. Null listeners and other results call nothing.
 */
package unnamed;

class PopupDismissRunnable implements Runnable {
	final CustomConfirmPopupWindow popup;

	PopupDismissRunnable(CustomConfirmPopupWindow popup0) {
		popup = popup0;
	}

	public void run() {
		popup.dismiss();
		if (popup.result == 1) {
			if (popup.submitListener != null)
				popup.submitListener.onTap();
		} else if (popup.result == 2 && popup.cancelListener != null)
			popup.cancelListener.onTap();
	}
}
