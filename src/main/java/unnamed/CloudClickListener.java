package unnamed;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.qihoo.wifi.fragment.CloudFragment;

/**
 * The header's left button of the cloud page: opens or closes the side menu of its host.
 */
public class CloudClickListener implements View.OnClickListener {
	final CloudFragment fragment;

	public CloudClickListener(CloudFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() instanceof SlidingFragmentActivity) {
			((SlidingFragmentActivity) fragment.getActivity()).getSlidingMenu().toggle();
		}
	}
}
