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

        // The state is stored and read back. Only 4 finishes the fragment, and only if it is still
        // added.
        if (ScanAccessPointFragment.getConnectState(fragment) == 4) {
            ScanAccessPointFragment.finishIfAddedFor(fragment);
        }
    }

    @Override
    public void onRssiChange(int rssi) {
    }
}
