/*
 * A pager adapter over a fixed list of prebuilt views. Each page's key object is the view itself:
 * it is added to the container when the page is instantiated and removed when the page is
 * destroyed. The page count follows the list size, so the list should not change without notifying
 * the adapter.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.mobilesafe.common.ui.tab.CommonTabViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	final CommonTabViewPager pager;
	private final List<View> views;

	public ViewListPagerAdapter(CommonTabViewPager pager,
			List<View> childrenList) {
		this.pager = pager;
		views = childrenList;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		paramViewGroup.removeView(views.get(paramInt));
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		paramViewGroup.addView(views.get(paramInt), 0);
		return views.get(paramInt);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		// This identity check works because instantiateItem returns the view itself as the page
		// key.
		return paramView == paramObject;
	}
}
