/*
 * Resets popup.showing to false whenever the PopupWindow reports that it was dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * 确认popup窗口消失后的内部处理
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final CustomConfirmPopupWindow popup;

	PopupDismissListener2(CustomConfirmPopupWindow popup0) {
		popup = popup0;
	}

	public void onDismiss() {
		popup.showing = false;
	}
}
