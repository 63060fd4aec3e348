package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Runs the accelerate-decelerate curve over the second half only: 0 up to input 0.5, then rising
 * to 1. Input 0.75 reads the curve at 0.5, giving 0.5.
 */
public class SecondIconFadeInterpolator extends AccelerateDecelerateInterpolator {

	private SecondIconFadeInterpolator() {
	}

	/**
	 * Only callable with an InterpolatorAccessMarker. The argument itself is ignored.
	 */
	public SecondIconFadeInterpolator(InterpolatorAccessMarker marker) {
		this();
	}

	@Override
	public float getInterpolation(float input) {
		// waits through the first half, then runs during the second half
		return super.getInterpolation(Math.max(2 * input - 1, 0.0f));
	}
}
