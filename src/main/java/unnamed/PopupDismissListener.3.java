package unnamed;

import android.widget.PopupWindow;

/**
 * Keeps showing false after any way the popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final DurationPopup popup;

	PopupDismissListener(DurationPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onDismiss() {
		popup.showing = false;
	}
}
