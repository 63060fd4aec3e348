/*
 * Shows the MIUI compatibility help screen. A button opens the system app-details settings page
 * for the com.qihoo.wifi package. A one-shot CheckViewTask is scheduled on a Timer to run against
 * the CheckView 2.5 seconds after creation, and onDestroy cancels that timer so the task cannot
 * fire after the activity is gone.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.view.CheckView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CheckViewTask;
import unnamed.SizeFormatter;

public class AboutMIUIActivity extends BaseActivity implements View.OnClickListener {

	Timer timer;
	TimerTask timerTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_miui);
		initTitleBar("MIUI兼容性设置", true);
		initHeaderViews();
		findViewById(R.id.bt_lam).setOnClickListener(this);
		 CheckView checkView = (CheckView)findViewById(R.id.cv); 
		 timerTask = new CheckViewTask(this , checkView); 
		 timer = new Timer(); 
		 // java.util.Timer runs the task on its own background thread, not on the UI thread.
		 timer.schedule(timerTask, 2500);
	}
	public static void launch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, AboutMIUIActivity.class);
		context.startActivity(intent);
		SizeFormatter.playEnterAnimation(context);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timerTask = null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_lam:
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); 
			Uri uri = Uri.fromParts("package", "com.qihoo.wifi", null); 
			intent.setData(uri); 
			startActivity(intent); 
			break;

		default:
			break;
		}
	}
}
