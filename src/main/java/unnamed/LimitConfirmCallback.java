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
            SelectionController presenter = WifiMgrFragment.getPresenter(this.adapter.fragment);
            // Argument order is upload first, then download.
            presenter.selectRange(this.record, this.adapter.uploadLimit, this.adapter.downloadLimit);
        }

    }
}
