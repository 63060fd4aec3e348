package com.qihoo.wifi.base;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;

import unnamed.ActivityIdleHandler;
import unnamed.ActivityNetworkListener;
import unnamed.ActivityToastListener;
import unnamed.WatchServiceMgr;

/**
 * Base of the app's activities. It loads data once the UI thread first goes idle (loadData),
 * releases it on destroy (releaseData), and listens to the watch service while it lives: a dropped
 * network calls onNetworkDisconnected, the rssi codes 3 and 4 call onSupervisionOn and onServerOn.
 * The hooks are empty here; onCreate calls none of them itself.
 */
public class BaseActivity extends FragmentActivity {

	/** The simple class name, for logs. */
	protected String tag = getClass().getSimpleName();

	/** Set by ActivityIdleHandler once loadData has run. */
	private boolean dataLoaded;

	private ActivityIdleHandler idleHandler;
	private ActivityNetworkListener networkListener;
	private ActivityToastListener toastListener;

	/** Title-bar values kept by setupTitleBar until initTitleBarViews applies them. */
	private String titleBarText;
	private int titleBarLeftIcon;
	private int titleBarRightIcon;
	private boolean titleBarBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		idleHandler = new ActivityIdleHandler(this);
		Looper.myQueue().addIdleHandler(idleHandler);
		networkListener = new ActivityNetworkListener(this);
		toastListener = new ActivityToastListener(this);
		WatchServiceMgr.getInstance().addStatusListener(networkListener);
		WatchServiceMgr.getInstance().addScanListener(toastListener);
	}

	@Override
	protected void onDestroy() {
		// An idle pass that has not come yet must not load data into a destroyed screen.
		Looper.myQueue().removeIdleHandler(idleHandler);
		WatchServiceMgr.getInstance().removeStatusListener(networkListener);
		WatchServiceMgr.getInstance().removeScanListener(toastListener);
		if (dataLoaded) {
			dataLoaded = false;
			releaseData();
		}
		super.onDestroy();
	}

	/** Records whether loadData has run for the activity. */
	public static void setDataLoaded(BaseActivity activity, boolean loaded) {
		activity.dataLoaded = loaded;
	}

	/** Runs the activity's loadData (for ActivityIdleHandler). */
	public static void runLoadData(BaseActivity activity) {
		activity.loadData();
	}

	/** Runs the activity's onNetworkDisconnected (for ActivityNetworkListener). */
	public static void runOnNetworkDisconnected(BaseActivity activity) {
		activity.onNetworkDisconnected();
	}

	/** Runs the activity's onSupervisionOn (for the rssi toasts). */
	public static void runOnSupervisionOn(BaseActivity activity) {
		activity.onSupervisionOn();
	}

	/** Runs the activity's onServerOn (for the rssi toasts). */
	public static void runOnServerOn(BaseActivity activity) {
		activity.onServerOn();
	}

	/** Loads the screen's data; runs once, on the first idle pass after onCreate. */
	protected void loadData() {
	}

	/** Releases what loadData loaded; runs in onDestroy. */
	protected void releaseData() {
	}

	/** Called when the watch service reports rssi code 3. */
	protected void onSupervisionOn() {
	}

	/** Called when the watch service reports rssi code 4. */
	protected void onServerOn() {
	}

	/** Called when the network is reported disconnected. */
	protected void onNetworkDisconnected() {
	}

	// =============================================================================================
	// Title bar. The views are looked up in the content view by id; a layout without one of them
	// leaves the matching call without effect.
	// =============================================================================================

	/** Sets the title text. */
	public void setTitleText(String title) {
		TextView titleView = (TextView) findViewById(R.id.headerTitle);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/** Same as setTitleText. */
	public void setHeaderTitle(String title) {
		setTitleText(title);
	}

	/** Sets the text and the listener of the right text action; showRightAction shows it. */
	public void setRightAction(String text, View.OnClickListener listener) {
		TextView actionView = (TextView) findViewById(R.id.headerRightText);
		if (actionView != null) {
			actionView.setText(text);
			actionView.setOnClickListener(listener);
		}
	}

	/** Shows or hides the right text action. */
	public void showRightAction(boolean show) {
		View actionView = findViewById(R.id.headerRightText);
		if (actionView != null) {
			actionView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** Keeps the title and whether the back button shows; initHeaderViews applies them. */
	public void initTitleBar(String title, boolean showBack) {
		titleBarText = title;
		titleBarBack = showBack;
		titleBarLeftIcon = 0;
		titleBarRightIcon = 0;
	}

	/** Applies initTitleBar's values: the title, and a back button that finishes the activity. */
	public void initHeaderViews() {
		setTitleText(titleBarText);
		View back = findViewById(R.id.headerLeftBtn);
		if (back != null) {
			back.setVisibility(titleBarBack ? View.VISIBLE : View.GONE);
		}
		initTitleBarListeners();
	}

	/** Keeps the title and the left and right icons (0 for none); initTitleBarViews applies them. */
	public void setupTitleBar(String title, int leftIcon, int rightIcon) {
		titleBarText = title;
		titleBarLeftIcon = leftIcon;
		titleBarRightIcon = rightIcon;
		titleBarBack = leftIcon != 0;
	}

	/** Applies setupTitleBar's values; an icon of 0 hides its button. */
	public void initTitleBarViews() {
		setTitleText(titleBarText);
		ImageView left = (ImageView) findViewById(R.id.headerLeftBtn);
		if (left != null) {
			left.setVisibility(titleBarLeftIcon != 0 ? View.VISIBLE : View.GONE);
			left.setImageResource(titleBarLeftIcon);
		}
		ImageView right = (ImageView) findViewById(R.id.headerRightIcon);
		if (right != null) {
			right.setVisibility(titleBarRightIcon != 0 ? View.VISIBLE : View.GONE);
			right.setImageResource(titleBarRightIcon);
		}
	}

	/** The left (back) button finishes the activity. */
	public void initTitleBarListeners() {
		View left = findViewById(R.id.headerLeftBtn);
		if (left != null) {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** Shows the right icon button with the given image and listener, hiding the right text. */
	public void setHeaderRightButton(int resId, View.OnClickListener listener) {
		ImageView right = (ImageView) findViewById(R.id.headerRightIcon);
		if (right != null) {
			right.setImageResource(resId);
			right.setOnClickListener(listener);
			right.setVisibility(View.VISIBLE);
			showRightAction(false);
		}
	}
}
