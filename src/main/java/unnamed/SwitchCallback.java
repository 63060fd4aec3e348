package unnamed;

/**
 * Told by a SimpleListCheck when the user switches it, with the new state.
 */
public interface SwitchCallback {
	void onSwitch(boolean checked);
}
