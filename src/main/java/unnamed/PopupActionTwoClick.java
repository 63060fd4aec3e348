/*
 * Click handler that sets the popup's result to 2, which PopupDismissRunnable treats as cancel,
 * then calls dismissWithResult.
 */
package unnamed;

import android.view.View;

/**
 * 执行popup上ActionTwo的单击操作
 */
class PopupActionTwoClick implements View.OnClickListener {
	final CustomConfirmPopupWindow popup;

	PopupActionTwoClick(CustomConfirmPopupWindow popup0) {
		popup = popup0;
	}

	public void onClick(View view) {
		popup.result = 2;
		popup.dismissWithResult();
	}
}
