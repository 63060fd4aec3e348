/*
 * Routes internal command intents to the process meant to handle them. Persistent commands target
 * the service process and UI commands target the main process, as reported by AppBootstrap. When
 * the caller is already in that process, the intent goes out as a local broadcast; otherwise it is
 * handed to the matching receiver's sendCommand.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.qihoo360.mobilesafe.opti.receiver.PersistentCommandReceiver;
import com.qihoo360.mobilesafe.opti.receiver.UiCommandReceiver;

/**
 * Broadcast system internal command
 */
public class CommandBroadcaster {

    public static final boolean isUiMode() {
        return AppBootstrap.isMainProcess();
    }

    public static final boolean isPersistentMode() {
        return AppBootstrap.isServiceProcess();
    }

    public static void sendPersistentCommand(final Context context, final Intent action) {
        if (isPersistentMode()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(action);
        } else {
            // LocalBroadcastManager reaches only receivers in the current process, so a caller in
            // any other process needs the receiver's own send path.
            PersistentCommandReceiver.sendCommand(context, action);
        }
    }

    public static void sendUiCommand(final Context context, final Intent action) {
        if (isUiMode()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(action);
        } else {
            UiCommandReceiver.sendCommand(context, action);
        }
    }
}
