package unnamed;

import android.view.animation.Animation;

/**
 * At the end of each sweep cycle the ring keeps its angles as the next cycle's start and moves to
 * its next color.
 */
class LoadingAnimationListener implements Animation.AnimationListener {
	final LoadingDrawable owner;

	LoadingAnimationListener(LoadingDrawable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		owner.renderer.saveState();
		owner.renderer.advanceColor();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
