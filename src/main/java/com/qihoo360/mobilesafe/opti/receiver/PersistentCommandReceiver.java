package com.qihoo360.mobilesafe.opti.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Carries a command intent from another process into the persistent (service) process: sendCommand wraps it in a
 * broadcast, and the receiver registered there re-sends it as a local broadcast.
 */
public class PersistentCommandReceiver extends BroadcastReceiver {

    /** Action of the wrapping broadcast. */
    public static final String ACTION = "com.qihoo.wifi.action.PERSISTENT_COMMAND";

    /** Extra holding the wrapped command intent. */
    public static final String EXTRA_COMMAND = "command";

    /** Sends the command to the receiver registered in the other process. */
    public static void sendCommand(Context context, Intent command) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        context.sendBroadcast(intent);
    }

    /** Registers this receiver for the wrapping broadcast. */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION));
    }

    /** Re-sends the wrapped command as a local broadcast of this process. */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent command = intent.getParcelableExtra(EXTRA_COMMAND);
        if (command != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(command);
        }
    }
}
