/*
 * Reacts to every network broadcast by reading the current network type from the owner's context
 * and, for types 1 to 4, asking the owning checker to check for updates.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用于接收网络广播
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    final UpdateChecker owner;

    NetworkChangeReceiver(UpdateChecker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final byte net = NetworkStatus.getNetworkType(owner.context);
        // Any other type value is ignored, so no check is attempted.
        if (net == 1 ||
                net == 2 ||
                net == 3 ||
                net == 4) {
            owner.checkForUpdate();
        }
    }
}
