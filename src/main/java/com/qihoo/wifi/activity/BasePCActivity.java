/*
 * Base class for screens that need a connected PC. onCreate registers a status listener with the
 * WatchServiceMgr singleton, and onResume finishes the activity whenever there is no PC device
 * with a non-empty token. The listener is removed either in onDestroy or earlier through
 * disconnect.
 */
package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.wifi.base.BaseActivity;

import com.qihoo.wifi.lumo.Lumo;

import unnamed.BasePcStatusListener;
import unnamed.WatchListener;
import unnamed.WatchServiceMgr;

public class BasePCActivity extends BaseActivity {

	protected WatchServiceMgr connector;
	
	private WatchListener statusListener = new BasePcStatusListener(this);	
	
	public boolean isPcConnected() {
		return getPcDevice() != null && !TextUtils.isEmpty(getPcDevice().token());
	}
	
	protected Lumo getPcDevice() {
		return WatchServiceMgr.getInstance().getLumo();
	}
	
	/**
	 * Prefixes path with the device's api() base and returns null when no device is known, so
	 * callers must handle null.
	 */
	public String buildPcUrl(String path) {
		return getPcDevice() != null ? getPcDevice().api() + path : null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connector = WatchServiceMgr.getInstance();
    	connector.addStatusListener(statusListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!isPcConnected()) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (connector != null) {
			connector.removeStatusListener(statusListener);
		}
		connector = null;
		super.onDestroy();
	}
	
	public static void disconnect(BasePCActivity activity, boolean passive){
        activity.releaseConnection(passive);
    }
	
	/**
	 * Nulls connector after removing the listener, so the later onDestroy skips a second removal.
	 */
	private void releaseConnection(boolean passive) {
      if(connector != null) {
          connector.removeStatusListener(statusListener);
      }
      
      connector = null;
      finish();
  }

}
