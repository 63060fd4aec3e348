/*
 * Frame-counting driver: each getProgress call below 1 adds frameDelay, so with 2000 ms and 16 ms
 * frames progress reaches 1 after 125 frames, whatever the real time.
 */
package unnamed;

class FrameAnimationDriver extends AnimationDriver {
    private long elapsed = 0;

    public float getProgress() {
        float result;
        if (duration == 0) {
            result = 1f;
        } else {
            result = (elapsed * 1f / duration);
            if (result < 1f) {
                elapsed += frameDelay;
            }
        }
        return result;
    }

    public void reset() {
        elapsed = 0;
    }
}
