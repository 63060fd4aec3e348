/*
 * Forwards state and signal-strength callbacks to WifiDevicePresenter's handler as messages 1 and
 * 2, with the value in arg1. The presenter's handleMessage then passes them to its listener on the
 * handler's thread.
 */
package unnamed;

import android.os.Message;

class DeviceEventDispatcher implements StateListener {
    final WifiDevicePresenter presenter;

    DeviceEventDispatcher(WifiDevicePresenter wifiDevicePresenter) {
        presenter = wifiDevicePresenter;
    }


    @Override
    public void onStateChange(int i) {
        Message message = presenter.handler.obtainMessage(1);
        message.arg1 = i;
        message.sendToTarget();
    }

    @Override
    public void onRssiChange(int i) {
        Message message = presenter.handler.obtainMessage(2);
        message.arg1 = i;
        message.sendToTarget();
    }
}
