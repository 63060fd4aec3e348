/*
 * When a tab is clicked, switches the tab pager's ViewPager to the position fixed at construction.
 * It does nothing while the pager has no ViewPager.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.tab.CommonTabViewPager;

public class TabClickListener implements View.OnClickListener {
	final CommonTabViewPager pager;
	final int position;

	public TabClickListener(CommonTabViewPager pager, int position) {
		this.pager = pager;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		if (CommonTabViewPager.getViewPager(pager) != null) {
			CommonTabViewPager.getViewPager(pager).setCurrentItem(position);
		}
	}
}
