package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MainActivity;

// 跳过引导：进入主界面，不记下引导已完成，下次启动仍显示引导
class ProvisionSkipClickListener implements View.OnClickListener {
    final ProvisionPagerAdapter adapter;

    ProvisionSkipClickListener(ProvisionPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        MainActivity.launch(adapter.provisionActivity);
        adapter.provisionActivity.finish();
    }
}
