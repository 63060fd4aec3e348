/*
 * Page-change listener for the intro ViewPager. Only scroll progress is forwarded to
 * ProvisionActivity; page selection and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.qihoo.wifi.activity.ProvisionActivity;

public class ProvisionPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProvisionActivity activity;

    public ProvisionPageChangeListener(ProvisionActivity provisionActivity) {
        activity = provisionActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // The arguments pass through unchanged: page index, fraction scrolled toward the next
        // page, and offset in pixels.
        ProvisionActivity.callOnPageScrolled(activity, i, f, i2);
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
