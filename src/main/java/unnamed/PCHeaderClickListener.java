package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FrameActivity;
import com.qihoo.wifi.fragment.PCFragment;

/**
 * The PC tab's header button opens or closes the frame's side menu.
 */
public class PCHeaderClickListener implements View.OnClickListener {
	final PCFragment fragment;

	public PCHeaderClickListener(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((FrameActivity) fragment.getActivity()).toggleMenu();
	}
}
