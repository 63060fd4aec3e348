package unnamed;

import com.qihoo.wifi.fragment.MenuFragment;

/**
 * Refreshes the side menu's status when the PC session's state changes, as SlideConnectionListener
 * does for any slide fragment.
 */
public class MenuConnectionListener extends SlideConnectionListener {

	public MenuConnectionListener(MenuFragment fragment) {
		super(fragment);
	}
}
