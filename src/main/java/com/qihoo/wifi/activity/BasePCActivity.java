package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.wifi.base.BaseActivity;

import unnamed.BasePcStatusListener;
import unnamed.PcInfo;
import unnamed.PcConnector;
import unnamed.PcConnectionListener;
import unnamed.LumoManager;

/**
 * Base for screens that need a live PC session. Each screen closes itself when the session is
 * gone.
 */
public class BasePCActivity extends BaseActivity {

	protected PcConnector connector;
	
	private PcConnectionListener statusListener = new BasePcStatusListener(this);	
	
	/**
	 * Connected means PC info exists and its session id is non-empty.
	 */
	public boolean isPcConnected() {
		return LumoManager.instance.getPcInfo() != null && !TextUtils.isEmpty(LumoManager.instance.getPcInfo().getSessionId());
	}
	
	protected PcInfo getPcDevice() {
		return LumoManager.instance != null ? LumoManager.instance.getPcInfo() : null;
	}
	
	public String buildPcUrl(String path) {
		return getPcDevice() != null ? getPcDevice().getBaseUrl() + path : null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connector = new PcConnector(this);
    	connector.setListener(statusListener);
    	connector.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so returning to a screen after the session ended closes it.
		if (!isPcConnected()) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (connector != null) {
			connector.stop();
		}
		connector = null;
		super.onDestroy();
	}
	
	public static void disconnect(BasePCActivity activity, boolean passive){
        activity.releaseConnection(passive);
    }
	
	/**
	 * The listener is detached after stop, so no further status callbacks reach the finishing
	 * activity. passive is not read.
	 */
	private void releaseConnection(boolean passive) {
      if(connector != null) {
          connector.stop();
          connector.setListener(null);
      }
      
      connector = null;
      finish();
  }

}
