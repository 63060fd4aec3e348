/*
 * Holds one pending smooth-scroll request for a RecyclerView: either a target position to jump to,
 * or a dx/dy scroll with a duration and an optional interpolator. update stores new scroll values
 * and marks them pending. performScroll applies at most one request per call and then clears the
 * pending state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.animation.Interpolator;

public class SmoothScrollAction {
    private int targetPosition;
    private int dx;
    private int dy;
    private int duration;
    private Interpolator interpolator;
    private boolean pending;
    private int updateCount;

    public SmoothScrollAction(int dx, int dy, int duration, Interpolator interpolator) {
        this.targetPosition = RecyclerView.NO_POSITION;
        this.pending = false;
        this.updateCount = 0;
        this.dx = dx;
        this.dy = dy;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public SmoothScrollAction(int dx, int dy) {
        this(dx, dy, Integer.MIN_VALUE, null);
    }

    /**
     * Set the target position for a smooth scroll
     *
     * @param targetPosition
     */
    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    /**
     * Returns true if {@link #setTargetPosition(int)} method was called
     *
     * @return set if {@link #setTargetPosition(int)} method was called or not
     */

    boolean hasTargetPosition() {
        // A negative target, including the initial NO_POSITION, means no target is set.
        return this.targetPosition >= 0;
    }

    /**
     * A set target wins over a pending scroll. It is cleared before the jump so the next call does
     * not repeat it, and pending is dropped as well, discarding any scroll queued by update.
     */
    private void performScroll(RecyclerView rv) {
        if (this.targetPosition >= 0) {
            final int position = this.targetPosition;
            this.targetPosition = RecyclerView.NO_POSITION;

            rv.jumpToPositionForSmoothScroller(position);
            this.pending = false;
        } else if (this.pending) {
            // Throws before anything reaches the flinger when duration is below 1, which includes
            // the Integer.MIN_VALUE stored by the two-argument constructor.
            this.validate();

            if (this.interpolator == null) {
                if (this.duration == Integer.MIN_VALUE) {
                    rv.mViewFlinger.b(this.dx, this.dy);
                } else {
                    rv.mViewFlinger.a(this.dx, this.dy, this.duration);
                }
            } else {
                rv.mViewFlinger.a(this.dx, this.dy, this.duration, this.interpolator);
            }

            // Counts calls in a row that found new values, so eleven in a row log the warning on
            // the eleventh. A call with nothing pending resets the count in the else branch.
            ++this.updateCount;
            if (this.updateCount > 10) {
                Log.e("RecyclerView",
                        "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
            }

            this.pending = false;
        } else {
            this.updateCount = 0;
        }
    }

    private void validate() {
        if (this.interpolator != null && this.duration < 1) {
            throw new IllegalStateException(
                    "If you provide an interpolator, you must set a positive duration");
        } else if (this.duration < 1) {
            throw new IllegalStateException("Scroll duration must be a positive number");
        }
    }

    /**
     * Only records the values; nothing moves until performScroll runs and sees pending set.
     */
    public void update(int dx, int dy, int duration, Interpolator interpolator) {
        this.dx = dx;
        this.dy = dy;
        this.duration = duration;
        this.interpolator = interpolator;
        this.pending = true;
    }
}
