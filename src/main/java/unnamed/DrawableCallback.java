/*
 * Forwards invalidate and schedule requests to the owning LoadingDrawable; the drawable argument
 * is ignored, so the renderers can pass null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 *	将Drawable.Callback的调用转发给LoadingDrawable
 */
class DrawableCallback implements Drawable.Callback {
	DrawableCallback(LoadingDrawable owner) {
		this.owner = owner;
	}

	final LoadingDrawable owner;

	@Override
	public void invalidateDrawable(Drawable drawable) {
		// Any renderer change therefore redraws the whole owner.
		owner.invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable drawable, Runnable runnable,
			long when) {
		owner.scheduleSelf(runnable, when);
	}

	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
		owner.unscheduleSelf(runnable);
	}
}
