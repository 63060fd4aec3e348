package com.qihoo360.mobilesafe.opti.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Passes the screen-unlock (user present) broadcast on as a local broadcast of the resident
 * process.
 */
public class ScreenUnlockReceiver extends BroadcastReceiver {

    /** Registers for ACTION_USER_PRESENT. */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent.getAction()));
    }
}
