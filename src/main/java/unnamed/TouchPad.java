/*
 * Attaches a TouchGestureListener to a view and holds the scale and throttle values that the
 * listener reads when turning drags into move messages.
 */
package unnamed;

import android.view.View;

public class TouchPad {
	double scaleX;
	double scaleY;
	double maxX;
	double maxY;
	int intervalMs = 50;
	private View view;
	TouchCallback callback;
	private double originX;
	private double originY;
	private View.OnTouchListener touchListener = new TouchGestureListener(this);

	public TouchPad(View view, TouchCallback callback) {
		this.view = view;
		this.callback = callback;
		this.originX = 0.0;
		this.originY = 0.0;
		// Depends on the view having been measured, since an unmeasured view reports width 0. A
		// width of 540 gives scaleX 1080 and scaleY 607.5, which follows a 1920 by 1080 aspect
		// ratio.
		this.scaleX = (view.getMeasuredWidth() * 2);
		this.scaleY = (scaleX * 1080.0 / 1920.0);
		this.maxX = (originX + scaleX);
		this.maxY = (originY + scaleY);
		view.setClickable(true);
		view.setOnTouchListener(touchListener);
	}
}
