/*
 * Scan callback tied to a WifiOptActivity whose methods all do nothing, so the scan start,
 * progress, found junk and finish are ignored; the activity reference is kept but not read here.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.wifi.speed.opt.WifiOptActivity;

public class JunkScanCallback implements ICallbackScan2 {
    final WifiOptActivity activity;

    public JunkScanCallback(WifiOptActivity optActivity) {
        activity = optActivity;
    }

    public void onStart() {
    }

    public void onProgressUpdate(int i, int i2) {
    }

    public void onFoundJunk(long j, long j2, AppPackageInfo appPackageInfo) {
    }

    public void onFinished(int i) {
    }
}
