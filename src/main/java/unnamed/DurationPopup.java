/*
 * Full-screen, focusable popup that slides up from the bottom and offers fixed duration choices.
 * All buttons and the empty backdrop share one DurationClickListener, which dismisses the popup
 * and forwards the chosen seconds to the callback set through setCallback. The callback should be
 * set before the user can click, since a null callback means the choice is silently dropped.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

public class DurationPopup extends PopupWindow {
	protected Context context;
	protected boolean showing = false;
	protected DurationCallback callback;

	View.OnClickListener clickListener = new DurationClickListener(this);

	public DurationPopup(Context context) {
		super(context);
		this.context = context;
		setBackgroundDrawable(null);
		// MATCH_PARENT makes the popup fill the parent window in both directions.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// This call replaces the mode set on the line above, so only SOFT_INPUT_ADJUST_RESIZE stays
		// in effect.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Together with focusability, this lets touches outside the content reach the popup so it
		// can close.
		setOutsideTouchable(true);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout,
				null);

		// The backdrop shares the listener, so tapping outside the options dismisses without a
		// callback.
		view.findViewById(R.id.empty).setOnClickListener(
				clickListener);
		view.findViewById(R.id.button10seconds).setOnClickListener(clickListener);
		view.findViewById(R.id.button30minutes).setOnClickListener(clickListener);
		view.findViewById(R.id.button1hour).setOnClickListener(clickListener);
		view.findViewById(R.id.button2hours).setOnClickListener(clickListener);
		view.findViewById(R.id.button4hours).setOnClickListener(clickListener);

		// The slide-in runs on the inner body only, separately from the window animation style set
		// in showAt.
		View popupBody = view.findViewById(R.id.popupBody);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in);
		popupBody.startAnimation(animation);

		setContentView(view);
	}

	/**
	 * Also called by DurationClickListener, which is why it is package-visible and final.
	 */
	final void dismissPopup() {
		showing = false;
		dismiss();
	}

	public void setCallback(DurationCallback callback) {
		this.callback = callback;
	}

	/**
	 * The dismiss listener and animation style are set on every show, before the window is placed
	 * at the bottom of the parent's window.
	 */
	public void showAt(View parent) {
		setOnDismissListener(new DurationPopupDismissListener(this));
		setAnimationStyle(R.style.PopupAnimation);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
