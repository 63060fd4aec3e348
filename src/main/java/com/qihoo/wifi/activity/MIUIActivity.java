/*
 * A popup screen whose container is moved in and out vertically. onCreate adds a global-layout
 * listener on the container and click listeners for close and download. It also schedules a
 * CheckViewTask to run once, 2.5 seconds later. slideIn and slideOut animate translationY between
 * 0 and the screen height minus yOffset, and the listeners read and write yOffset through the
 * static accessors. onDestroy cancels the timer.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.qihoo.wifi.R;
import com.qihoo.wifi.view.CheckView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CheckViewTask;
import unnamed.CloseClickListener;
import unnamed.ContainerLayoutListener;
import unnamed.DownloadClickListener;
import unnamed.PropertyAnimator;
import unnamed.SizeFormatter;
import unnamed.SlideOutCallback;
import unnamed.SlideOutListener;

public class MIUIActivity extends Activity {
	private RelativeLayout container;
	Timer timer;
	TimerTask timerTask;
	/**
	 * The off-screen position is the screen height minus yOffset; on a 1920 px screen with yOffset
	 * 400, the container moves to 1520.
	 */
	private int yOffset = 0;

	public static RelativeLayout getContainer(MIUIActivity activity) {
		return activity.container;
	}

	public static int getYOffset(MIUIActivity activity) {
		return activity.yOffset;
	}

	public static void setYOffset(MIUIActivity activity, int yOffset) {
		activity.yOffset = yOffset;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_popupwindow);
		//全局动画弹出	
		
		
		/**
		 * 全局弹出
		 */
		container = (RelativeLayout) findViewById(R.id.rl_at_container);
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ContainerLayoutListener(this));
		
		findViewById(R.id.ib_at_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.tv_at_downloading).setOnClickListener(new DownloadClickListener(this));	
		
		final CheckView cv=(CheckView) findViewById(R.id.cv);    
        timerTask = new CheckViewTask(this,cv);    
        timer = new Timer();    
        // Timer runs the task once, on its own background thread rather than the UI thread, 2500
        // ms after this call.
        timer.schedule(timerTask, 2500);
		
	}

	public static void slideOut(MIUIActivity activity, SlideOutCallback callback) {
		activity.slideOut(callback);
	}
	
	private void slideOut(final SlideOutCallback callback) {
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Keyframes 0, -40, off-screen: the container first lifts 40 px and then drops out, over
		// 300 ms.
		PropertyAnimator outTranslation = PropertyAnimator.ofFloat(container, "translationY", 0f, -40f, dm.heightPixels - yOffset);
		outTranslation.setDuration(300);
		outTranslation.start();

		// The callback is passed on to SlideOutListener rather than called here.
		outTranslation.addListener(new SlideOutListener(this, callback));

	}

	public static void slideIn(MIUIActivity activity, RelativeLayout container) {
		activity.slideIn(container);
	}

	private void slideIn(RelativeLayout container) {
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// This is the reverse path: it starts off-screen, overshoots to -30 and settles at 0 over
		// 500 ms with a bounce.
		PropertyAnimator inTranslation = PropertyAnimator.ofFloat(container, "translationY", dm.heightPixels - yOffset, -30f, 0f);
		inTranslation.setDuration(500);
		inTranslation.setInterpolator(new BounceInterpolator());
		inTranslation.start();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// finish is called before the exit transition is set, and the key event is still
			// passed to super afterwards.
			finish();
			SizeFormatter.exitAnimation(this);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// timer is null only if onCreate did not get as far as creating it; cancelling drops the
		// pending check if the screen closes within 2.5 s.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
}
