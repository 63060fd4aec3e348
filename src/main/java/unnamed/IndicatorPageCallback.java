/*
 * Receives page selection, page scroll and scroll-state events that a ViewPager listener relays.
 */
package unnamed;

public interface IndicatorPageCallback {
	void onItemSelected(int paramInt);

	void onItemScrolled(int paramInt1, float paramFloat, int paramInt2);

	void onScrollStateChanged(int paramInt);
}
