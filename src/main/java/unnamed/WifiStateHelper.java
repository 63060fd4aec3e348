package unnamed;

/**
 * The Wi-Fi icon state the frame shows: 2 connected, 1 connecting or disconnected, 0 otherwise.
 */
public class WifiStateHelper {
	private static int iconState = 0;

	/** Sets the icon state (FrameActivity, on resume). */
	public static void setIconState(int state) {
		iconState = state;
	}

	/** The icon state last set. */
	public static int getState() {
		return iconState;
	}
}
