/*
 * Minimal started service that cannot be bound, since onBind returns null.
 */
package com.qihoo.wifi.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EmptyService extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
