/*
 * Tracks the connection state for the scan screen. Each change is stored on the fragment, and when
 * the stored state is 4 the activity is finished through the fragment's handler. RSSI changes are
 * ignored.
 */
package unnamed;

import com.qihoo.wifi.fragment.ScanAccessPointFragment;

public class ScanAccessPointLumoListener implements StateListener {
    final ScanAccessPointFragment fragment;

    public ScanAccessPointLumoListener(ScanAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChange(int state) {
        ScanAccessPointFragment.setConnectState(fragment, state);

        // The check reads back the stored value rather than the argument, so it tests what
        // setConnectState recorded.
        if (ScanAccessPointFragment.getConnectState(fragment) == 4) {
            // State events may arrive on a binder thread; the finish runs on the fragment's handler.
            ScanAccessPointFragment.getHandler(fragment).post(new Runnable() {
                @Override
                public void run() {
                    ScanAccessPointFragment.finishActivity(fragment);
                }
            });
        }
    }

    @Override
    public void onRssiChange(int rssi) {
    }
}
