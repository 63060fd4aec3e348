/*
 * Pager adapter for the intro screens. It inflates a page the first time it is asked for, caches
 * it in pageViews, and wires the start and skip buttons on page 0. Each page view is also its own
 * page key, so isViewFromObject is an identity check.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.wifi.activity.ProvisionActivity;

public class ProvisionPagerAdapter extends PagerAdapter {
    /**
     * Page index i selects layoutIds[i], so index 0 inflates provision_page1.
     */
    private final int[] layoutIds = {R.layout.provision_page1, R.layout.provision_page0};
    /**
     * One cache slot matches getCount returning 1, so only index 0 is stored.
     */
    private View[] pageViews = new View[1];
    final ProvisionActivity activity;
    /**
     * Used as the inflation context and as the activity the page-0 buttons act on.
     */
    ProvisionActivity provisionActivity;

    public ProvisionPagerAdapter(ProvisionActivity outerActivity, ProvisionActivity hostActivity) {
        activity = outerActivity;
        provisionActivity = hostActivity;
    }

    // 只展示第一页
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeViewAt(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = pageViews[i];
        // A cached view is added again without inflating, so its button listeners are attached
        // only once.
        if (view == null) {
            // attachToRoot is false because addView below attaches the page itself.
            view = LayoutInflater.from(provisionActivity).inflate(layoutIds[i], viewGroup, false);
            pageViews[i] = view;
            if (i == 0) {
                view.findViewById(R.id.start).setOnClickListener(new ProvisionFinishClickListener(this));
                view.findViewById(R.id.skip).setOnClickListener(new ProvisionSkipClickListener(this));
            }
        }
        viewGroup.addView(view);
        return view;
    }
}
