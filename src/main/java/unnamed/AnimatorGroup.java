package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

/**
 * Plays PropertyAnimators together or in order: a thin holder of a platform AnimatorSet.
 */
public class AnimatorGroup {

	private AnimatorSet set = new AnimatorSet();

	/**
	 * Orders the animators played by AnimatorGroup.play: with() runs one at the same time.
	 */
	public class Builder {
		private final AnimatorSet.Builder builder;

		Builder(AnimatorSet.Builder builder) {
			this.builder = builder;
		}

		public Builder with(PropertyAnimator animator) {
			builder.with(animator.animator);
			return this;
		}
	}

	/** Drops the animators and listeners added so far. */
	public void reset() {
		set.cancel();
		set = new AnimatorSet();
	}

	public Builder play(PropertyAnimator animator) {
		return new Builder(set.play(animator.animator));
	}

	public void addListener(Animator.AnimatorListener listener) {
		set.addListener(listener);
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		set.setInterpolator(interpolator);
	}

	public void setDuration(long duration) {
		set.setDuration(duration);
	}

	public void start() {
		set.start();
	}

	public boolean isRunning() {
		return set.isRunning();
	}

	public void cancel() {
		set.cancel();
	}
}
