/*
 * Drives the activity's step sequence from messages: what 1 marks the row given in arg1 as done
 * and schedules the next tick, what 2 finishes after a delay, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.speed.opt.WifiOptActivity;

public class WifiOptHandler extends Handler {
    final WifiOptActivity activity;

    public WifiOptHandler(WifiOptActivity optActivity) {
        activity = optActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                WifiOptActivity.markRowDone(activity, message.arg1);
                WifiOptActivity.sendNextTick(activity);
                return;
            case 2:
                WifiOptActivity.finishAfterDelay(activity);
                return;
            default:
        }
    }
}
