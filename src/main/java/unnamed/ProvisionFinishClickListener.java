/*
 * Start-button handler created by ProvisionPagerAdapter. It acts on the adapter's
 * provisionActivity field.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MainActivity;

// 记下引导已完成，进入主界面
class ProvisionFinishClickListener implements View.OnClickListener {
    final ProvisionPagerAdapter adapter;

    ProvisionFinishClickListener(ProvisionPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // The flag is written before the intro activity closes below, so it is already saved when
        // the main screen opens.
        PrefsHelper.instance.putBoolean2("provisioned", true);
        MainActivity.launch(adapter.provisionActivity);
        // Finishing after the launch takes the intro page off the back stack, so Back from the
        // main screen does not return to it.
        adapter.provisionActivity.finish();
    }
}
