package com.qihoo360.mobilesafe.opti.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.PendingIntent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Carries a command intent from another process into the process that registers it: send wraps it
 * in a broadcast of the given action, and the receiver registered there re-sends it as a local
 * broadcast.
 */
public class CommandReceiver extends BroadcastReceiver {

    /** Extra holding the wrapped command intent. */
    public static final String EXTRA_COMMAND = "command";

    /** Extra holding a pending intent that identifies the sending package. */
    private static final String EXTRA_TOKEN = "token";

    private final String action;

    protected CommandReceiver(String action) {
        this.action = action;
    }

    /** Sends the command, wrapped in a broadcast of action, to the process that listens for it. */
    static void send(Context context, String action, Intent command) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        intent.putExtra(EXTRA_TOKEN, PendingIntent.getBroadcast(context, 0, new Intent(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        context.sendBroadcast(intent);
    }

    /** Registers this receiver for the wrapping broadcast. */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(action));
    }

    /** Re-sends the wrapped command as a local broadcast of this process. */
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent token = intent.getParcelableExtra(EXTRA_TOKEN);
        if (token == null || !context.getPackageName().equals(token.getTargetPackage())) {
            return;
        }
        Intent command = intent.getParcelableExtra(EXTRA_COMMAND);
        if (command != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(command);
        }
    }
}
