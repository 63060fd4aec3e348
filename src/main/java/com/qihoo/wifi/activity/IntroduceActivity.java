package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

/**
 * "About" page of the transfer history: how to send something from the PC. A tap closes it.
 */
public class IntroduceActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context) {
		context.startActivity(new Intent(context, IntroduceActivity.class));
	}

	/** Same as start (the Lumo menu's name for it). */
	public static void launch(Context context) {
		start(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.transfer_freshman_guide_layer, null);
		((TextView) view.findViewById(R.id.freshman_guide_text)).setText("电脑上打开任一网页或文件\n点击快传按钮，就能隔空快传");
		view.setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
