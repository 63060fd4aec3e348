/*
 * Handles the action button of device-layout rows, whose tag is the record set by bindDeviceRow. A
 * confirm dialog hands that record to RemoveConfirmCallback, which calls the presenter's deselect.
 */
package unnamed;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    final UserViewHolder holder;
    final DeviceListAdapter adapter;

    RemoveClickListener(UserViewHolder holder, DeviceListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TransferRecord record = (TransferRecord) v.getTag();
        DialogHelper.showDialog(this.holder.adapter.context, v, DialogHelper.DEFAULT_THEME, "确定从黑名单中移除该用户？", record.pendingAction, "移除", new RemoveConfirmCallback(this, record));
    }
}
