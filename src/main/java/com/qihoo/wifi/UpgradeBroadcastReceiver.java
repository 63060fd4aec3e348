/*
 * Handles the com.qihoo.wifi.ACTION_UPGRADE broadcast and ignores other actions. It reads the
 * EXTRA_UPGRADE int, or -1 when absent, and stores it on Application.instance, which is only
 * non-null after Application.onCreate has run.
 */
package com.qihoo.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;

public class UpgradeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = UpgradeBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.qihoo.wifi.ACTION_UPGRADE".equals(action)) {
        	int state = intent.getIntExtra("com.qihoo.wifi.EXTRA_UPGRADE",-1);
        	com.qihoo.wifi.Application.instance.setUpgradeState(state);
        	
        	Logger.logDebug(TAG, "receive upgrade broadcast intent " + state);
        }
    }

}
