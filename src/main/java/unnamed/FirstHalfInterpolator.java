package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Runs the accelerate-decelerate curve over the first half only. Input 0.25 reads the curve at
 * 0.5, giving 0.5, and from 0.5 on the value stays at 1.
 */
public class FirstHalfInterpolator extends AccelerateDecelerateInterpolator {

	private FirstHalfInterpolator() {
	}

	/**
	 * Only callable with an InterpolatorAccessMarker. The argument itself is ignored.
	 */
	public FirstHalfInterpolator(InterpolatorAccessMarker marker) {
		this();
	}

	@Override
	public float getInterpolation(float input) {
		// use this interpolator only for the first half of the animation
		return super.getInterpolation(Math.min(2 * input, 1.0f));
	}
}
