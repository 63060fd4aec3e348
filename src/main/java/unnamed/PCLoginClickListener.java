package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.PCFragment;

/**
 * "Log in to the PC" in the PC tab's welcome dialog: asks the PC for authorisation (1013) and
 * closes the dialog.
 */
public class PCLoginClickListener implements View.OnClickListener {
	final PCFragment fragment;

	public PCLoginClickListener(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		WatchServiceMgr.getInstance().authenticate();
		PCFragment.getWelcomeDialog(fragment).dismiss();
	}
}
