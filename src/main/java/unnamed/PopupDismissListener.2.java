package unnamed;

import android.widget.PopupWindow;

/**
 * Closing the speed menu triggers no action.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DeviceListAdapter adapter;

    PopupDismissListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
    }
}
