package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.IrregularImageButton;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import unnamed.LumoManager;
import unnamed.PlayerCtrlFailureCallback;
import unnamed.PlayerCtrlSuccessCallback;
import unnamed.RequestParams;

/**
 * Remote player controls. Each button sends one "op" command to the configured base URL.
 */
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
        // The play button shows the white text "Enter" at size 30.
        imageButton.setTextSize(30);
        imageButton.setTextColor(0xffffffff);
        imageButton.setText("Enter");
        
        findViewById(R.id.playctrl_pre).setOnClickListener(this);
        findViewById(R.id.playctrl_next).setOnClickListener(this);
        
        findViewById(R.id.playerctrl_volup).setOnClickListener(this);
	}
	
	private void sendControlCommand(String command) {
		// This builds the base URL + "/cgi/pc_playerctrl.mo?op=volup". The command is appended
		// without encoding; every value passed here is a plain word.
		String url = LumoManager.instance.getConfig().getBaseUrl() + "/cgi/pc_playerctrl.mo" + "?op=" + command;
		String parameters = RequestParams.build(this, LumoManager.instance.getConfig()).toString();
		
		// The request uses method 0, retry(2) and async(true), and reports its result to the two
		// callbacks.
		HttpRequest request = new HttpRequestBuilder().url(url)
				.params(parameters).method(0)
				.onSuccess(new PlayerCtrlSuccessCallback(this)).onFailure(new PlayerCtrlFailureCallback(this))
				.retry(2).async(true).build();
		
		HttpClient httpClient = HttpClient.getClient(2);
		httpClient.execute(request);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here are ignored.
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
