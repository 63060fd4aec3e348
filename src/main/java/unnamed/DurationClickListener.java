/*
 * Handles every click in DurationPopup. It always dismisses the popup first, then maps the clicked
 * button to a duration in seconds and reports it through the popup's callback when one is set.
 */
package unnamed;

import android.view.View;

class DurationClickListener implements View.OnClickListener {
	final DurationPopup popup;

	DurationClickListener(DurationPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismissPopup();
		// Ids not listed here, such as the empty backdrop area, only dismiss the popup. For
		// example, button2hours reports 7200.
		switch (view.getId()) {
		case R.id.button10seconds:
			if (popup.callback != null) {
				popup.callback.onDurationChosen(10);
			}
			break;
		case R.id.button30minutes:
			if (popup.callback != null) {
				popup.callback.onDurationChosen(1800);
			}
			break;
		case R.id.button1hour:
			if (popup.callback != null) {
				popup.callback.onDurationChosen(3600);
			}
			break;
		case R.id.button2hours:
			if (popup.callback != null) {
				popup.callback.onDurationChosen(7200);
			}
			break;
		case R.id.button4hours:
			if (popup.callback != null) {
				popup.callback.onDurationChosen(14400);
			}
			break;
		}
	}
}
