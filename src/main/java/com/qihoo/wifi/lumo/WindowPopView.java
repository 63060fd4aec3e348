/*
 * Shows a floating panel in its own window at the right edge of the screen and hides it after five
 * seconds unless the countdown is restarted. show inflates the panel, attaches click listeners to
 * the clipboard, PC and icon controls, adds the panel through WindowManager and starts the
 * countdown; rescheduleHide restarts the countdown. Static accessors expose the panel, window
 * manager, container, callback, context and a Handler created with the view to code outside the
 * instance. The normal container is revealed only on a show while the stored window_pop flag is
 * unset.
 */
package com.qihoo.wifi.lumo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.HideTask;
import unnamed.IconClickListener;
import unnamed.LumoId;
import unnamed.LumoLayout;
import unnamed.LumoStyle;
import unnamed.PopCallback;
import unnamed.PopHandler;
import unnamed.PcClickListener;
import unnamed.ClipboardClickListener;
import unnamed.SettingsStore;

public class WindowPopView extends LinearLayout {
	private WindowManager.LayoutParams layoutParams;
	private Context context;
	private Handler handler = new PopHandler(this);
	private Timer hideTimer;
	private TimerTask hideTask;

	public static WindowManager getWindowManager(WindowPopView windowPopView) {
		return windowPopView.windowManager;
	}

	public static View getPopView(WindowPopView windowPopView) {
		return windowPopView.popView;
	}

	public static void setPopView(WindowPopView windowPopView, View view) {
		windowPopView.popView = view;
	}

	public static PopCallback getCallback(WindowPopView windowPopView) {
		return windowPopView.callback;
	}

	public static View getNormalContainer(WindowPopView windowPopView) {
		return windowPopView.normalContainer;
	}

	public static Context getOwnerContext(WindowPopView windowPopView) {
		return windowPopView.context;
	}

	public WindowPopView(Context context) {
		super(context);
		setContext(context);
	}

	public WindowPopView(Context context, AttributeSet attr) {
		super(context, attr);
		setContext(context);
	}

	public static Handler getPopHandler(WindowPopView windowPopView) {
		return windowPopView.handler;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	private PopCallback callback;
	private WindowManager windowManager;
	private View popView;

	private View normalContainer;
	private View.OnClickListener iconClickListener;

	public void show() {
		// show does nothing while popView is set, so repeated calls do not add a second window;
		// setPopView can replace or clear the reference.
		if (popView == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			this.popView = View.inflate(context, LumoLayout.view_movetoleft, null);
			this.popView.setBackgroundColor(Color.TRANSPARENT);
			layoutParams = new WindowManager.LayoutParams();
			// TYPE_PHONE windows need the system alert window permission. Not focusable plus not
			// touch modal lets key events and touches outside the panel reach the windows behind
			// it.
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.format = PixelFormat.TRANSLUCENT;
			layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			layoutParams.windowAnimations = LumoStyle.window_pop;
			layoutParams.packageName = context.getPackageName();
			this.normalContainer = popView
					.findViewById(LumoId.ll_normal_container);

			// The first show sets the container visible and stores the flag; later shows leave it
			// as the layout defines.
			if (!SettingsStore.getFlag(context, "window_pop")) {
				normalContainer.setVisibility(View.VISIBLE);
				SettingsStore.setFlag(context, "window_pop",
						Boolean.valueOf(true));
			}

			this.popView.findViewById(LumoId.tv_normal_to_clipboard)
					.setOnClickListener(new ClipboardClickListener(this));
			this.popView.findViewById(LumoId.tv_normal_to_pc)
					.setOnClickListener(new PcClickListener(this));
			iconClickListener = new IconClickListener(this);
			popView.findViewById(LumoId.iv_normal_click).setOnClickListener(iconClickListener);
			windowManager.addView(popView, layoutParams);
			scheduleHide();
		}
	}

	public static void rescheduleHide(WindowPopView windowPopView) {
		windowPopView.scheduleHide();
	}

	private void scheduleHide() {
		if (hideTimer != null) {
			// Cancelling the old timer discards its pending hide, so only the latest countdown
			// fires.
			hideTimer.cancel();
		}
		hideTimer = null;
		hideTask = null;
		hideTimer = new Timer();
		hideTask = new HideTask(this);
		final Timer timer = hideTimer;
		final TimerTask task = hideTask;
		// The task runs on the Timer's own thread, not the UI thread, after 5000 ms; the wrapper
		// cancels the timer afterwards so that thread ends even if the task throws.
		hideTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, 5000);
	}

	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}
}
