package unnamed;

import android.widget.PopupWindow;

/**
 * Keeps showing false after any way the popup closes.
 */
class DurationPopupDismissListener implements PopupWindow.OnDismissListener {
	final DurationPopup popup;

	DurationPopupDismissListener(DurationPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onDismiss() {
		popup.showing = false;
	}
}
