package unnamed;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.qihoo.wifi.activity.FrameActivity;

/**
 * Refreshes the side menu's status each time the menu has opened.
 */
public class OpenedListener implements SlidingMenu.OnOpenedListener {
	final FrameActivity activity;

	public OpenedListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		FrameActivity.getMenuFragment(activity).refreshStatus();
	}
}
