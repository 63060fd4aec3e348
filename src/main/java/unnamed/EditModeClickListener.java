/*
 * Routes clicks to EditModeView's static dispatcher, together with the owning view.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.view.EditModeView;

public class EditModeClickListener implements View.OnClickListener {

	final EditModeView owner;

	public EditModeClickListener(EditModeView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		EditModeView.dispatchClick(owner, v);
	}
}
