package com.qihoo360.mobilesafe.opti.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Manifest receiver for package added/removed/replaced broadcasts (enabled by AppBootstrap); passes each on as a
 * local broadcast of its process.
 */
public class PkgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent));
    }
}
