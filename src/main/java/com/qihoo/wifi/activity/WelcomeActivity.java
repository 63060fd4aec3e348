package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.WelcomeFinishRunnable;

/**
 * Splash shown on later runs: the app icon for a moment, then WelcomeFinishRunnable opens
 * MainActivity and closes this screen.
 */
public class WelcomeActivity extends BaseActivity {

	/** How long the splash stays, in milliseconds. */
	private static final long SPLASH_DELAY = 1000;

	/** Extra set by startApply: the caller asked for the admin request. */
	public static final String EXTRA_APPLY = "apply";

	private final Handler handler = new Handler();

	private final Runnable finishRunnable = new WelcomeFinishRunnable(this);

	/** Opens the splash (from ProvisionActivity). */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, WelcomeActivity.class));
	}

	/** Opens the splash (from GuideActivity). */
	public static void start(Context context) {
		launch(context);
	}

	/** Opens the splash with the admin-request flag (from the older Lumo Wi-Fi page). */
	public static void startApply(Activity activity, boolean apply) {
		activity.startActivity(new Intent(activity, WelcomeActivity.class).putExtra(EXTRA_APPLY, apply));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.ic_launcher);
		setContentView(icon);
		handler.postDelayed(finishRunnable, SPLASH_DELAY);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(finishRunnable);
		super.onDestroy();
	}
}
