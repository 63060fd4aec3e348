package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.wifi.activity.GuideActivity;

/**
 * Shows the guide pages GuideActivity inflated, in their list order.
 */
public class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return GuideActivity.getViews(activity).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) GuideActivity.getViews(activity).get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View) obj);
	}
}
