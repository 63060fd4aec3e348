package unnamed;

import android.widget.PopupWindow;

/**
 * Closing the speed menu triggers no action.
 */
class SpeedMenuDismissListener implements PopupWindow.OnDismissListener {
    final DeviceListAdapter adapter;

    SpeedMenuDismissListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
    }
}
