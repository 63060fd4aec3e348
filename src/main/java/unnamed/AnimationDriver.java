/*
 * Base timing source for level animations: subclasses decide how progress advances and how a reset
 * works, while this class holds the duration, frame delay and easing, and posts each next frame on
 * the main looper.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

abstract class AnimationDriver {
    long duration = 2000;
    long frameDelay = 16;
    Interpolator interpolator;
    Handler handler = new Handler(Looper.getMainLooper());

    public abstract float getProgress();

    public abstract void reset();

    public void scheduleFrame(Drawable drawable, Runnable action) {
        // The drawable argument is not used; the action is posted to run frameDelay milliseconds
        // (16 by default) from now on the main thread.
        handler.postAtTime(action, SystemClock.uptimeMillis() + frameDelay);
    }

    float interpolate(float progress) {
        // Only the upper end is clamped, so progress above 1 eases as 1; with no interpolator,
        // progress is returned unchanged.
        if (progress > 1f) {
            progress = 1f;
        }
        return interpolator != null
                ? interpolator.getInterpolation(progress)
                : progress;
    }
}
