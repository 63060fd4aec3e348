package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StyleableAttrs;
import unnamed.SwitchAnimationListener;
import unnamed.SwitchCallback;
import unnamed.SwitchClickListener;
import unnamed.SwitchFlingListener;
import unnamed.SwitchTouchListener;

/**
 * A settings row built in code from List_Check attributes: icon and title on the left, a switch on
 * the right (a Round track with a Circle thumb, left when off and 30dp to the right when on), and
 * a bottom line. A tap toggles the switch, a fling sets it (left on, right off); either tells the
 * SwitchCallback.
 */
public class SimpleListCheck extends RelativeLayout {

	private float density;
	private boolean checked;
	private int enableColor = 0xff0000ff;
	private int disableColor = 0xffcccccc;

	/** The title and the icon, public for callers that style them. */
	public TextView textView;
	public ImageView iconView;
	private FrameLayout lineView;
	private Round trackView;
	private Circle thumbView;

	private GestureDetector gestureDetector;
	private SwitchCallback onCheckedListener;

	public SimpleListCheck(Context context) {
		this(context, null);
	}

	public SimpleListCheck(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.List_Check);
		Drawable iconDrawable = a.getDrawable(StyleableAttrs.List_Check_icon);
		String title = a.getString(StyleableAttrs.List_Check_text);
		int titleColor = a.getColor(StyleableAttrs.List_Check_textColor, 0xff000000);
		float titleSize = a.getDimension(StyleableAttrs.List_Check_textSize, 12);
		int titlePadding = (int) a.getDimension(StyleableAttrs.List_Check_textPadding,
				10 * getResources().getDisplayMetrics().density);
		int lineHeight = (int) a.getDimension(StyleableAttrs.List_Check_lineWidth, 2);
		int lineColor = a.getColor(StyleableAttrs.List_Check_lineColor, 0xffffffff);
		disableColor = a.getColor(StyleableAttrs.List_Check_disableColor, disableColor);
		enableColor = a.getColor(StyleableAttrs.List_Check_enableColor, enableColor);
		checked = a.getBoolean(StyleableAttrs.List_Check_checked, checked);
		a.recycle();

		// Must be set before the first dpToPx call.
		density = getResources().getDisplayMetrics().density;

		iconView = new ImageView(context);
		iconView.setId(589825);
		if (iconDrawable != null) {
			iconView.setImageDrawable(iconDrawable);
		}
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.leftMargin = dpToPx(10);
		addView(iconView, iconParams);

		textView = new TextView(context);
		textView.setText(title);
		textView.setTextColor(titleColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		titleParams.leftMargin = titlePadding;
		addView(textView, titleParams);

		// The switch: a right-aligned 60x30dp box holding the 58x28dp track and the 30dp thumb.
		RelativeLayout switchView = new RelativeLayout(context);
		RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(dpToPx(60), dpToPx(30));
		switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
		switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		switchParams.rightMargin = dpToPx(12);
		addView(switchView, switchParams);

		trackView = new Round(context);
		trackView.setRadius(dpToPx(14));
		RelativeLayout.LayoutParams trackParams = new RelativeLayout.LayoutParams(dpToPx(58), dpToPx(28));
		trackParams.addRule(RelativeLayout.CENTER_VERTICAL);
		switchView.addView(trackView, trackParams);

		thumbView = new Circle(context);
		thumbView.setBorderWidth(2f);
		thumbView.setCircleColor(0xFFFFFFFF);
		RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(dpToPx(30), dpToPx(30));
		thumbParams.leftMargin = checked ? dpToPx(30) : 0;
		switchView.addView(thumbView, thumbParams);
		applyColors();

		gestureDetector = new GestureDetector(context, new SwitchFlingListener(this));
		switchView.setOnTouchListener(new SwitchTouchListener(this));
		switchView.setOnClickListener(new SwitchClickListener(this));

		lineView = new FrameLayout(context);
		lineView.setBackgroundColor(lineColor);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, lineHeight);
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(lineView, lineParams);
	}

	private int dpToPx(int dp) {
		// Rounds to the nearest pixel. 3 dp at density 1.5 gives 4.5 + 0.5, which is 5.
		return (int) (dp * density + 0.5f);
	}

	/** The track and thumb border take the enable color when on, the disable color when off. */
	private void applyColors() {
		int color = checked ? enableColor : disableColor;
		trackView.setCircleColor(color);
		thumbView.setBorderColor(color);
		trackView.updateDrawing();
		thumbView.refresh();
	}

	/**
	 * Sets the state; a change moves the thumb over 200 ms (SwitchAnimationListener then fixes
	 * its place) and recolors the switch. The SwitchCallback is not told.
	 */
	public void setChecked(boolean checked) {
		setChecked(checked, true);
	}

	/**
	 * Sets the state, moving the thumb with an animation when effect is true and at once
	 * otherwise. The SwitchCallback is not told.
	 */
	public void setChecked(boolean checked, boolean effect) {
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		applyColors();
		thumbView.clearAnimation();
		if (effect) {
			TranslateAnimation move = new TranslateAnimation(0, checked ? dpToPx(30) : -dpToPx(30), 0, 0);
			move.setDuration(200);
			move.setFillAfter(true);
			move.setAnimationListener(new SwitchAnimationListener(this));
			thumbView.startAnimation(move);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(30), dpToPx(30));
			params.leftMargin = checked ? dpToPx(30) : 0;
			thumbView.setLayoutParams(params);
		}
	}

	/** The switch color when on. */
	public void setEnableColor(int color) {
		enableColor = color;
		applyColors();
	}

	/** The switch color when off. */
	public void setDisableColor(int color) {
		disableColor = color;
		applyColors();
	}

	/** The color of the bottom line. */
	public void setLineColor(int color) {
		lineView.setBackgroundColor(color);
	}

	/** The callback told when the user switches. */
	public void setOnChangeListener(SwitchCallback listener) {
		this.onCheckedListener = listener;
	}

	public static int dipToPx(SimpleListCheck check, int dp) {
		return check.dpToPx(dp);
	}

	public static boolean getCheckedState(SimpleListCheck check) {
		return check.checked;
	}

	public static GestureDetector getGestureDetector(SimpleListCheck check) {
		return check.gestureDetector;
	}

	public static SwitchCallback getOnCheckedListener(SimpleListCheck check) {
		return check.onCheckedListener;
	}

	public static View getThumbView(SimpleListCheck check) {
		return check.thumbView;
	}
}
