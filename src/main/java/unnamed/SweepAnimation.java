/*
 * Per-frame driver for the ring: starting from the saved angles, it sets the start and end through
 * two interpolators and adds two turns of rotation per cycle.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SweepAnimation extends Animation {
	final LoadingDrawable owner;

	SweepAnimation(LoadingDrawable loadingDrawable) {
		this.owner = loadingDrawable;
	}

	protected void applyTransformation(float elapsedTime, Transformation t) {
		super.applyTransformation(elapsedTime, t);
		
		// 1.获取了开始角度和旋转角度
		float startAngle = owner.renderer.getSavedStartAngle();
		float rotate = owner.renderer.getSavedRotation();
		float sqrtInterpolator = startAngle + 1.0F * LoadingDrawable.sqrtInterpolator.getInterpolation(elapsedTime);
		float acceInterpolator = startAngle + 1.0F * LoadingDrawable.accelerateInterpolator.getInterpolation(elapsedTime);
		
		// 2.设置角度和旋转角度
		owner.renderer.setStartAngle(acceInterpolator);
		owner.renderer.setEndAngle(sqrtInterpolator);
		// elapsedTime runs from 0 to 1 in each cycle, so at 0.5 the rotation is the saved value
		// plus one full turn.
		owner.renderer.setRotation(rotate + 2.0F * elapsedTime);
	}
}
