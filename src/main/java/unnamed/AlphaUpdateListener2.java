/*
 * Applies each frame of the fade animation's integer value to the owner's bitmap paint alpha,
 * which also requests a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

	final ColorLoadingDrawable owner;

	AlphaUpdateListener2(ColorLoadingDrawable owner) {
		this.owner = owner;
	}

	/**
	 * 在这个方法中设置了Bitmap的透明度 
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer num = (Integer) animation.getAnimatedValue();
		owner.bitmapRenderer.setAlpha(num.intValue());
	}
}
