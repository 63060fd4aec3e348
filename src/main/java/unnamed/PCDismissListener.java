package unnamed;

import android.content.DialogInterface;

import com.qihoo.wifi.fragment.PCFragment;

/**
 * When the welcome dialog closes, the PC tab's titles are brought up to date.
 */
public class PCDismissListener implements DialogInterface.OnDismissListener {
	final PCFragment fragment;

	public PCDismissListener(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (fragment.getView() != null) {
			PCFragment.refreshTitle(fragment);
		}
	}
}
