/*
 * Takes the square root of the input before the accelerate-decelerate curve, so 0.25 becomes 0.5.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

class SqrtAccelerateInterpolator extends AccelerateDecelerateInterpolator {
	
	/**
	 * 先对输入开平方，再做先加速后减速的插值
	 */
	@Override
	public float getInterpolation(float input) {
		return super.getInterpolation((float) Math.sqrt(input));
	}
}
