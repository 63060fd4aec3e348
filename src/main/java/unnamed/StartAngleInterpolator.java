package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Squaring the input first holds progress back: input 0.5 becomes 0.25, so the ring's start
 * angle trails the end angle driven by SqrtAccelerateInterpolator, and the arc grows then shrinks.
 */
class StartAngleInterpolator extends AccelerateDecelerateInterpolator {

	@Override
	public float getInterpolation(float input) {
		return super.getInterpolation(input * input);
	}
}
