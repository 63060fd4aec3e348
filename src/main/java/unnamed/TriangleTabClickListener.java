/*
 * Handles a tab click using the Integer index stored in the clicked view's tag. A different index
 * switches the indicator's current tab and reports onTabSelected. The current index only reports
 * onTabReselected. Either report is skipped when no listener is set.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.tab.CommonTriangleIndicator;

public class TriangleTabClickListener implements View.OnClickListener {
	final CommonTriangleIndicator indicator;

	public TriangleTabClickListener(CommonTriangleIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View paramView) {
		// The tag must be an Integer; a missing tag or a tag of another type throws here.
		int i = ((Integer) paramView.getTag()).intValue();
		if (CommonTriangleIndicator.getCurrentTabIndex(indicator) != i) {
			indicator.setCurrentTab(i);
			if (CommonTriangleIndicator.getTabSelectListener(indicator) != null) {
				CommonTriangleIndicator.getTabSelectListener(indicator).onTabSelected(i);
			}
		} else if (CommonTriangleIndicator.getTabSelectListener(indicator) != null) {
			CommonTriangleIndicator.getTabSelectListener(indicator).onTabReselected(i);
		}
	}
}
