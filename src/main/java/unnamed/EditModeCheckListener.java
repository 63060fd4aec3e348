/*
 * Routes checkbox state changes to EditModeView. The owner view is passed along so one static
 * dispatcher can serve many views.
 */
package unnamed;

import android.widget.CompoundButton;

import com.qihoo.wifi.view.EditModeView;

public class EditModeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final EditModeView owner;

	public EditModeCheckListener(EditModeView view) {
		owner = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		EditModeView.dispatchCheckChange(owner, buttonView, isChecked);
	}
}
