/*
 * Click listener whose body does nothing, so clicks on its view cause no popup action.
 */
package unnamed;

import android.view.View;

/**
 * 弹窗内部不做处理的默认点击事件
 */
class PopupIgnoreClick implements View.OnClickListener {
	final CustomConfirmPopupWindow popup;

	PopupIgnoreClick(CustomConfirmPopupWindow popup0) {
		popup = popup0;
	}

	@Override
	public void onClick(View view) {
	}
}
