/*
 * Handles taps on app shortcut rows. The tapped row's tag is the ItemDescriptor that
 * DeviceListAdapter bound to it. Taps on two target activities are first reported through
 * QDASUtils.report. Every tap then starts the descriptor's target class from the adapter's
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.MyComputerActivity;
import com.qihoo.wifi.activity.TransferHistoryActivity;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

class AppClickListener implements View.OnClickListener {
    final AppViewHolder holder;
    final DeviceListAdapter adapter;

    AppClickListener(AppViewHolder holder, DeviceListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ItemDescriptor descriptor = (ItemDescriptor) v.getTag();
        // This compares Class objects by identity, so any target other than these two opens
        // without a report.
        if (descriptor.getTargetClass() == MyComputerActivity.class) {
            QDASUtils.report(this.adapter.fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_MY_COMPUTER.value);
        }

        if (descriptor.getTargetClass() == TransferHistoryActivity.class) {
            QDASUtils.report(this.adapter.fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_TRANSFER_FAST.value);
        }

        Intent intent = new Intent(this.adapter.fragment.getActivity(), descriptor.getTargetClass());
        this.adapter.fragment.startActivity(intent);
    }
}
