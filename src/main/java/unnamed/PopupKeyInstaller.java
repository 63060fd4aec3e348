/*
 * When run, attaches PopupBackKeyListener to the popup's contentLayout so the back key cancels the
 * popup.
 */
package unnamed;

class PopupKeyInstaller implements Runnable {
	final CustomConfirmPopupWindow popup;

	PopupKeyInstaller(CustomConfirmPopupWindow popup0) {
		popup = popup0;
	}

	public void run() {
		popup.contentLayout.setOnKeyListener(new PopupBackKeyListener(this));
	}
}
