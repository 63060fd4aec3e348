/*
 * Wall-clock animation driver: progress is the time since the first getProgress call divided by
 * duration, so a late frame skips ahead instead of slowing the animation.
 */
package unnamed;

import android.os.SystemClock;

class ClockAnimationDriver extends AnimationDriver {
    private long startTime = -1;

    public float getProgress() {
        float result;
        if (duration == 0) {
            result = 1f;
        } else {
            final long now = SystemClock.uptimeMillis();
            if (startTime == -1) {
                startTime = now;
            }
            // With duration 2000, a call 500 ms after the first returns 0.25.
            result = ((now - startTime) * 1f / duration);
        }
        return result;
    }

    public void reset() {
        startTime = -1;
    }
}
