/*
 * Runs when the dialog from RemoveClickListener is confirmed. It reaches the fragment through the
 * listener's holder and adapter and deselects the record captured when the dialog opened.
 */
package unnamed;

import com.qihoo.wifi.fragment.WifiMgrFragment;

class RemoveConfirmCallback extends ActionCallbacks {
    final RemoveClickListener listener;
    final TransferRecord record;

    RemoveConfirmCallback(RemoveClickListener listener, TransferRecord record) {
        this.listener = listener;
        this.record = record;
    }

    @Override
    public void onConfirm() {
        SelectionController presenter = WifiMgrFragment.getPresenter(this.listener.holder.adapter.fragment);
        presenter.deselect(this.record);
    }
}
