/*
 * Handles taps on the main tab icons. The Integer in the view's tag is the tab index.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.view.MainIconIndicator;

public class MainTabClickListener implements View.OnClickListener {

	final MainIconIndicator indicator;

	public MainTabClickListener(MainIconIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer, or this line throws.
		int itemIndex = ((Integer)v.getTag()).intValue();
		// Scrolling is locked before the tab changes.
		MainIconIndicator.setScrollLocked(indicator, true);
		indicator.setCurrentTab(itemIndex);

		// onTabReselected fires only when the index equals the value getTabCount returns. Every
		// other index fires onTabSelected. Both calls are skipped when no listener is set.
		if (MainIconIndicator.getTabCount(indicator) != itemIndex) {
			if (MainIconIndicator.getOnTabSelectListener(indicator) != null) {
				MainIconIndicator.getOnTabSelectListener(indicator).onTabSelected(itemIndex);
			}
		} else if (MainIconIndicator.getOnTabSelectListener(indicator) != null) {
			MainIconIndicator.getOnTabSelectListener(indicator).onTabReselected(itemIndex);
		}

	}
}
