/*
 * Handles two message kinds for the scan screen. Message 0 carries a List of scan results in obj
 * for handleScanResults. Message 1 dismisses the tip popup when one exists. Other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.fragment.ScanAccessPointFragment;

import java.util.List;

public class ScanAccessPointHandler extends Handler {
    final ScanAccessPointFragment fragment;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so that
     * thread must have one.
     */
    public ScanAccessPointHandler(ScanAccessPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // obj must be a List. ScanAccessPointNetworkListener posts it after a 400 ms delay.
            ScanAccessPointFragment.handleScanResults(fragment, (List) msg.obj);

            return;
        }

        if (msg.what == 1) {
            if (ScanAccessPointFragment.getTipPopup(fragment) != null)
                ScanAccessPointFragment.getTipPopup(fragment).dismiss();
        }
    }
}
