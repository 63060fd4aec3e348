package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * Animates one float property of an object (for example a view's "translationY") through the
 * given values: a thin holder of a platform ObjectAnimator.
 */
public class PropertyAnimator {

	final ObjectAnimator animator;

	private PropertyAnimator(ObjectAnimator animator) {
		this.animator = animator;
	}

	public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
		return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
	}

	public PropertyAnimator setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	public void addListener(Animator.AnimatorListener listener) {
		animator.addListener(listener);
	}

	public void start() {
		animator.start();
	}
}
