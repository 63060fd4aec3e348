package unnamed;

import android.view.View;

import com.qihoo.wifi.view.CheckView;

/**
 * A tap toggles the CheckView.
 */
public class CheckViewClickListener implements View.OnClickListener {
	final CheckView checkView;

	public CheckViewClickListener(CheckView checkView) {
		this.checkView = checkView;
	}

	@Override
	public void onClick(View v) {
		checkView.setChecked(!CheckView.isChecked(checkView));
	}
}
