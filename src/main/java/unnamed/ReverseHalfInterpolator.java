package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Returns 1 for inputs up to 0.5, then falls back to 0. Input 0.75 reads the curve at 0.5, giving
 * 0.5, and input 1 gives 0.
 */
public class ReverseHalfInterpolator extends AccelerateDecelerateInterpolator {

	private ReverseHalfInterpolator() {
	}

	/**
	 * Only callable with an InterpolatorAccessMarker. The argument itself is ignored.
	 */
	public ReverseHalfInterpolator(InterpolatorAccessMarker marker) {
		this();
	}

	@Override
	public float getInterpolation(float input) {
		// stays at the end value for the first half, then runs back during the second half
		return super.getInterpolation(Math.min((1 - input) * 2, 1.0f));
	}
}
