package unnamed;

import android.support.v4.view.ViewPager;

import com.qihoo.wifi.activity.GuideActivity;

/**
 * On the last guide page the agreement button is enabled as the agreement stands.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == GuideActivity.getViews(activity).size() - 1) {
			GuideActivity.getAgreementButton(activity).setEnabled(GuideActivity.isAgreed(activity));
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
