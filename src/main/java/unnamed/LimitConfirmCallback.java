package unnamed;

import com.qihoo.wifi.fragment.WifiMgrFragment;

/**
 * Sends the dialog's limits for the record when it is confirmed.
 */
class LimitConfirmCallback extends ActionCallbacks {
    final DeviceListAdapter adapter;
    final TransferRecord record;

    LimitConfirmCallback(DeviceListAdapter adapter, TransferRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Only push the limits when they were changed in the dialog
        if (this.adapter.uploadLimit != this.record.index || this.adapter.downloadLimit != this.record.size) {
            WifiMgrPresenter presenter = WifiMgrFragment.getPresenter(this.adapter.fragment);
            // Argument order is download first, then upload.
            presenter.setSpeedLimit(this.record, this.adapter.downloadLimit, this.adapter.uploadLimit);
        }

    }
}
