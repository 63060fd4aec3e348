/*
 * Clear callback tied to a WifiOptActivity whose start, progress and finish methods do nothing, so
 * process clearing runs with no feedback here.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.wifi.speed.opt.WifiOptActivity;

public class ProcessClearCallback implements ICallbackClear {
    final WifiOptActivity activity;

    public ProcessClearCallback(WifiOptActivity optActivity) {
        activity = optActivity;
    }

    public void onStart() {
    }

    public void onProgress(int i, int i2, String s, int i3) {
    }

    public void onFinished(int i) {
    }
}
