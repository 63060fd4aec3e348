/*
 * Confirm action for the blacklist dialog opened from the speed popup: it passes the popup's
 * record to the fragment presenter's select.
 */
package unnamed;

import com.qihoo.wifi.fragment.WifiMgrFragment;

class BlacklistConfirmCallback extends ActionCallbacks {
    final PopupItemClickListener listener;

    BlacklistConfirmCallback(PopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        SelectionController presenter = WifiMgrFragment.getPresenter(this.listener.adapter.fragment);
        presenter.select(this.listener.record);
    }
}
