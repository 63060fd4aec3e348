package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FrameActivity;
import com.qihoo.wifi.fragment.WiFiOffFragment;

/**
 * The Wi-Fi-off page's header button opens or closes the frame's side menu.
 */
public class OffHeaderClickListener implements View.OnClickListener {
	final WiFiOffFragment fragment;

	public OffHeaderClickListener(WiFiOffFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((FrameActivity) fragment.getActivity()).toggleMenu();
	}
}
