/*
 * Forwards every broadcast it receives to the owning WifiStateWatcher's onReceive, without the
 * context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WifiStateReceiver2 extends BroadcastReceiver {
    final WifiStateWatcher watcher;

    WifiStateReceiver2(WifiStateWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        watcher.onReceive(intent);
    }
}
