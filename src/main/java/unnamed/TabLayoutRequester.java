/*
 * A Runnable that requests a new layout pass on the given tab pager, so that the request can be
 * posted to run later.
 */
package unnamed;

import com.qihoo360.mobilesafe.common.ui.tab.CommonTabViewPager;

public class TabLayoutRequester implements Runnable {

	final CommonTabViewPager pager;

	public TabLayoutRequester(CommonTabViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.requestLayout();
	}

}
