/*
 * Click handler that sets the popup's result to 1, which PopupDismissRunnable treats as submit,
 * then calls dismissWithResult.
 */
package unnamed;

import android.view.View;

/**
 * 执行popup上ActionOne的单击操作
 */
class PopupActionOneClick implements View.OnClickListener {
	final CustomConfirmPopupWindow popup;

	PopupActionOneClick(CustomConfirmPopupWindow popup0) {
		popup = popup0;
	}

	public void onClick(View view) {
		popup.result = 1;
		popup.dismissWithResult();
	}
}
