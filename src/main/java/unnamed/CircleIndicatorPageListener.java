/*
 * Relays ViewPager page events to a circle indicator. Scroll and scroll-state events pass straight
 * to the indicator's pageCallback. Page selection moves the selected-dot background from the
 * previously selected child to the new one. The indicator keeps the page count, the selected index
 * and the dot resources, and this class reads and writes them through the indicator's static
 * accessors.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.qihoo360.mobilesafe.common.ui.tab.CommonCircleIndicator;

public class CircleIndicatorPageListener implements ViewPager.OnPageChangeListener {
	final CommonCircleIndicator indicator;

	public CircleIndicatorPageListener(CommonCircleIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
		if (indicator.pageCallback != null) {
			indicator.pageCallback
					.onItemScrolled(paramInt1, paramFloat, paramInt2);
		}
	}

	@Override
	public void onPageSelected(int paramInt) {
		if (CommonCircleIndicator.getViewPager(indicator) == null
				|| CommonCircleIndicator.getViewPager(indicator)
						.getAdapter() == null) {
			return;
		}
		// When a page count is set, the pager's current item is folded into that count; for
		// example, item 7 with 3 pages selects dot 1. A count of -1 keeps the position as given.
		if (CommonCircleIndicator.getPageCount(indicator) != -1) {
			paramInt = CommonCircleIndicator.getViewPager(indicator)
					.getCurrentItem()
					% CommonCircleIndicator.getPageCount(indicator);
		}
		// A negative stored index means no dot has been selected yet, so there is nothing to
		// reset.
		if (CommonCircleIndicator.getSelectedIndex(indicator) >= 0) {
			View view = indicator.getChildAt(CommonCircleIndicator
					.getSelectedIndex(indicator));
			if (view != null) {
				view.setBackgroundResource(CommonCircleIndicator
						.getNormalDotRes(indicator));
			}
		}
		View selectedView = this.indicator.getChildAt(paramInt);
		if (selectedView != null) {
			selectedView
					.setBackgroundResource(CommonCircleIndicator
							.getSelectedDotRes(indicator));
		}
		// The stored index is read back on the next selection so that this dot can be cleared.
		CommonCircleIndicator.setSelectedIndex(indicator, paramInt);
		if (indicator.pageCallback != null) {
			indicator.pageCallback.onItemSelected(paramInt);
		}
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
		if (indicator.pageCallback != null) {
			indicator.pageCallback.onScrollStateChanged(paramInt);
		}
	}
}
