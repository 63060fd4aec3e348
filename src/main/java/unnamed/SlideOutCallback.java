package unnamed;

/**
 * What MIUIActivity does once its panel has slid off the screen.
 */
public interface SlideOutCallback {
	void onSlideOut();
}
