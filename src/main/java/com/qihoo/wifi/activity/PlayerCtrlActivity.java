/*
 * Remote control for a media player on the PC. Each of five buttons sends one op word (play,
 * volup, voldown, pre or next) to the PC's playerctrl endpoint, which is built on the watch
 * service's current API base. The play button is a custom irregular button labelled "Enter" in
 * white text of size 30.
 */
package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.IrregularImageButton;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.PlayerCtrlCallback;
import unnamed.VolleyRequests;
import unnamed.WatchServiceMgr;

public class PlayerCtrlActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pc_control_player);
		setupTitleBar("播放器", R.drawable.nav_back, 0);
		
		initTitleBarViews();
		
		initTitleBarListeners();
		bindViews();
	}
	
	public void bindViews() {
		findViewById(R.id.playctrl_voldown).setOnClickListener(this);
     
        IrregularImageButton imageButton = (IrregularImageButton) findViewById(R.id.playerctrl_play);
        imageButton.setOnClickListener(this);
        imageButton.setTextSize(30);
        imageButton.setTextColor(0xffffffff);
        imageButton.setText("Enter");
        
        findViewById(R.id.playctrl_pre).setOnClickListener(this);
        findViewById(R.id.playctrl_next).setOnClickListener(this);
        
        findViewById(R.id.playerctrl_volup).setOnClickListener(this);
	}
	
	private void sendControlCommand(String command) {
		// For the next button, the URL is the API base followed by
		// "/cgi/pc_playerctrl.mo?op=next". The command is appended without encoding, and each of
		// the five values is a plain lowercase word.
		String url = WatchServiceMgr.getInstance().getLumo().api() + "/cgi/pc_playerctrl.mo" + "?op=" + command;
		
		// A GET on the PC queue with the client header; the callback reports the result.
		VolleyRequests.sendRequest(url, new PlayerCtrlCallback(this), this);
	}

	@Override
	public void onClick(View v) {
		// Only these five views get this listener in bindViews, so no other id reaches this
		// switch.
		switch (v.getId()) {
		case R.id.playerctrl_play:
			sendControlCommand("play");
			break;
		case R.id.playerctrl_volup:
			sendControlCommand("volup");
			break;
		case R.id.playctrl_pre:
			sendControlCommand("pre");
			break;
		case R.id.playctrl_next:
			sendControlCommand("next");
			break;
		case R.id.playctrl_voldown:
			sendControlCommand("voldown");
			break;
		}

	}
}
