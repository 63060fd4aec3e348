/*
 * Sends button and key presses as JSON commands to the host and port held by WatchServiceMgr.
 * onCreate reads the screen size, then initViews wires the buttons, the hidden text field with its
 * watcher and key listener, and the layout and resize listeners. Helper classes outside the
 * activity reach its private state through the static accessors at the bottom, which read or set
 * fields such as textReady and initialTop.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.IrregularImageButton;
import com.qihoo.wifi.appkit.view.ResizeLayout;
import com.qihoo.wifi.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityViewHelper;
import unnamed.BaseJsonRequest;
import unnamed.InputKeyListener;
import unnamed.InputTextWatcher;
import unnamed.JsonRequestBody;
import unnamed.LayoutListener;
import unnamed.RequestBuilder;
import unnamed.TextLengthFilter;
import unnamed.TouchErrorListener;
import unnamed.TouchHandler;
import unnamed.TouchResponseListener;
import unnamed.TouchScrollListener;
import unnamed.VolleyQueues;
import unnamed.WatchServiceMgr;

public class TouchActivity extends BaseActivity implements View.OnClickListener,
		Animation.AnimationListener {

	private LinearLayout layoutTouch;
	private View layoutInput;
	/**
	 * Set once in onCreate from the default display's metrics.
	 */
	private int screenWidth;
	private int screenHeight;
	Animation hideAnim, showAnim;
	private EditText inputText;

	private int initialTop = 0;
	private boolean textReady = false;
	/**
	 * True when the default input method is one of the three compared in initViews; public so
	 * helpers can read it.
	 */
	public boolean specialInputMethod = false;
	/**
	 * Built by a field initializer, so it exists before onCreate runs and before any listener asks
	 * for it.
	 */
	private TouchHandler touchHandler = new TouchHandler(this);

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_touch);

		ActivityViewHelper.setTitleWithBack(this, R.string.touch_title, true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// initViews looks up every view by id, so it needs the content view set above.
		initViews();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void releaseData() {

	}

	/**
	 * Whenever this hook runs, the screen opens MainActivity with reset_pager set and closes
	 * itself. onServerOn and onNetworkDisconnected do the same.
	 */
	@Override
	protected void onSupervisionOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra(
				"reset_pager", true));
		finish();
	}

	@Override
	protected void onServerOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra(
				"reset_pager", true));
		finish();
	}

	@Override
	protected void onNetworkDisconnected() {
		startActivity(new Intent(this, MainActivity.class).putExtra(
				"reset_pager", true));
		finish();
	}

	public void initViews() {
		layoutTouch = (LinearLayout) this.findViewById(R.id.touchlayout);
		layoutInput = this.findViewById(R.id.show_input_layout);
		// The touchpad shows first and the input layout starts gone.
		layoutTouch.setVisibility(android.view.View.VISIBLE);
		layoutInput.setVisibility(android.view.View.GONE);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.btn_hide);
		showAnim = AnimationUtils.loadAnimation(this, R.anim.btn_show);
		// Only the show animation reports to this activity, and all three listener methods are
		// empty.
		showAnim.setAnimationListener(this);
		View v = findViewById(R.id.remotelayout);
		ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
		LayoutListener layoutListener = new LayoutListener(this, v);
		// A global layout listener fires after every layout pass of the view tree, so
		// LayoutListener sees each size change of remotelayout.
		viewTreeObserver.addOnGlobalLayoutListener(layoutListener);

		inputText = (EditText) findViewById(R.id.hide_edittext);
		// Typed text goes to InputTextWatcher and key events to InputKeyListener, and both are
		// given this activity.
		inputText.addTextChangedListener(new InputTextWatcher(this));
		inputText.setOnKeyListener(new InputKeyListener(this));

		findViewById(R.id.return_bt).setOnClickListener(this);
		findViewById(R.id.menu_bt).setOnClickListener(this);
		findViewById(R.id.show_input_bt).setOnClickListener(this);
		findViewById(R.id.hide_input_bt).setOnClickListener(this);
		findViewById(R.id.down_bt).setOnClickListener(this);
		// The enter button gets its label, a text size of 30 and opaque white text in code rather
		// than from the layout.
		IrregularImageButton iib = (IrregularImageButton) findViewById(R.id.enter_bt);
		iib.setOnClickListener(this);
		iib.setTextSize(30f);
		iib.setTextColor(0xffffffff);
		iib.setText("Enter");
		findViewById(R.id.left_bt).setOnClickListener(this);
		findViewById(R.id.right_bt).setOnClickListener(this);
		findViewById(R.id.upper_bt).setOnClickListener(this);
		// These two buttons are looked up by raw id rather than an R constant; onClick matches the
		// same two numbers.
		findViewById(2131231161).setOnClickListener(this);
		findViewById(2131231162).setOnClickListener(this);
		findViewById(R.id.space_bt).setOnClickListener(this);

		// Size changes of the resize layout are reported to TouchScrollListener.
		ResizeLayout resizeLayout = (ResizeLayout) findViewById(2131230831);
		resizeLayout.setOnResizeListener(new TouchScrollListener(this));

		// These input methods get an extra input filter
		String ime = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		// The default input method id is compared as a full component string. If Settings returns
		// null, equals on the constant is simply false.
		if ("com.nuance.swype.nokia/com.nuance.swype.input.IME".equals(ime)
				|| "com.sonyericsson.textinput.chinese/.glue.InputMethodServiceGlue"
						.equals(ime)
				|| "com.baidu.input_mz/com.meizu.input.MzInputService"
						.equals(ime)) {
			specialInputMethod = true;
		}
		// For those input methods the field also gets a TextLengthFilter; setFilters replaces any
		// filters that were set before.
		if (specialInputMethod) {
			inputText.setFilters(new InputFilter[] { new TextLengthFilter(this) });
		}
	}

	// 显示输入框
	public void showView() {
		// The animation is attached and started on the input layout, but its visibility is not
		// changed here.
		layoutInput.setAnimation(showAnim);
		showAnim.start();
	}

	// 隐藏输入框
	public void hideView() {
		layoutInput.setAnimation(hideAnim);
		hideAnim.start();
	}

	private void sendRequest(int cmd, JSONObject values) {
		// The body, host and port are all read from getLumo() at call time. The request goes to
		// Volley queue 1 with kind 1 and the bind port from getUdpPort().
		BaseJsonRequest request = new RequestBuilder()
				.setTransformer(
						JsonRequestBody.create(TouchActivity.this,
								WatchServiceMgr.getInstance().getLumo(), cmd,
								values))
				.setHost(WatchServiceMgr.getInstance().getLumo().host())
				.setPort(WatchServiceMgr.getInstance().getLumo().port())
				.setKind(1)
				.setListener(new TouchResponseListener(this))
				.setErrorListener(new TouchErrorListener(this))
				.setBindPort(WatchServiceMgr.getInstance().getUdpPort())
				.build();
		VolleyQueues.getQueue(1).add(request);
	}

	@Override
	public void onClick(View v) {
		// Only the two input buttons below use the input manager.
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.left_bt:
			sendKeyCode(37);
			break;
		case R.id.right_bt:
			sendKeyCode(39);
			break;
		case R.id.upper_bt:
			sendKeyCode(38);
			break;
		case R.id.down_bt:
			sendKeyCode(40);
			break;
		case R.id.enter_bt:
			sendKeyCode(13);
			break;
		case R.id.return_bt:
			sendBackKey();
			break;
		case R.id.menu_bt:
			sendMenuKey();
			break;
		case R.id.show_input_bt:
			// toggleSoftInput flips the keyboard in whichever state it is. Making the field
			// focusable and focusing it gives the keyboard a target.
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			inputText.setFocusable(true);
			inputText.setFocusableInTouchMode(true);
			inputText.requestFocus();
			break;
		case R.id.hide_input_bt:
			// The same toggle. With focusable off, requestFocus on the field fails, so keyboard
			// input no longer lands in it.
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			inputText.setFocusable(false);
			inputText.requestFocus();
			break;
		case 2131231161:
			sendKeyCode(91);
			break;
		case 2131231162:
			sendKeyCode(27);
			break;
		case R.id.space_bt:
			sendKeyCode(32);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Back and menu both go as command 2010, with action 6 and 24. Plain keys go as command 2011
	 * with action 4.
	 */
	private void sendBackKey() {
		try {
			JSONObject values = new JSONObject();
			values.put("action", 6);
			sendRequest(2010, values);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void sendMenuKey() {
		try {
			JSONObject values = new JSONObject();
			values.put("action", 24);
			sendRequest(2010, values);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For example, the left button builds {"action":4,"key":37} and posts it as command 2011; the
	 * space button does the same with key 32.
	 */
	private void sendKeyCode(int keyCode) {
		try {
			JSONObject values = new JSONObject();
			values.put("action", 4);
			values.put("key", keyCode);
			sendRequest(2011, values);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The touchpad layout, shown while the keyboard is closed (for TouchHandler). */
	public static LinearLayout getTouchLayout(TouchActivity activity) {
		return activity.layoutTouch;
	}

	/** The input layout, shown while the keyboard is open (for TouchHandler). */
	public static View getInputLayout(TouchActivity activity) {
		return activity.layoutInput;
	}

	/** The hidden field the keyboard types into. */
	public static EditText getInputField(TouchActivity activity) {
		return activity.inputText;
	}

	/** Whether TextLengthFilter has marked the typed text as ready to send. */
	public static boolean isTextReady(TouchActivity activity) {
		return activity.textReady;
	}

	/**
	 * Lets helper classes change the flag that isTextReady reports.
	 */
	public static void setTextReady(TouchActivity activity, boolean ready) {
		activity.textReady = ready;
	}

	/** The layout height first seen with the keyboard closed; 0 until then. */
	public static int getInitialTop(TouchActivity activity) {
		return activity.initialTop;
	}

	public static void setInitialTop(TouchActivity activity, int value) {
		activity.initialTop = value;
	}

	/** The handler that switches between the touchpad and the input layout. */
	public static TouchHandler getTouchHandler(TouchActivity activity) {
		return activity.touchHandler;
	}

	/** Sends a key (cm 2011, action 4). */
	public static void sendKeyFromActivity(TouchActivity activity, int keyCode) {
		activity.sendKeyCode(keyCode);
	}

	/** Sends a command with its dt over UDP to the PC. */
	public static void sendActionFromActivity(TouchActivity activity, int cmd, JSONObject values) {
		activity.sendRequest(cmd, values);
	}

	/**
	 * The interface requires these callbacks. Only showAnim registers this listener, and none of
	 * the callbacks act.
	 */
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
