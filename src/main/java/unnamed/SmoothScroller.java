package unnamed;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.util.Log;
import android.view.View;

/**
 * Moves a RecyclerView toward targetPosition one step at a time; subclasses fill in the action for
 * each step.
 */
public abstract class SmoothScroller {

    private int targetPosition = RecyclerView.NO_POSITION;

    private RecyclerView recyclerView;

    private LayoutManager layoutManager;

    private boolean running;

    private View targetView;

    private final SmoothScrollAction action = new SmoothScrollAction(0, 0);

    private boolean pending;

    // Entry point for other classes to advance the scroll by one step.
    static void access$1700(SmoothScroller scroller, int dx, int dy) {
        scroller.onStep(dx, dy);
    }

    /**
     * Starts a smooth scroll for the given target position.
     */
    public void start(RecyclerView recyclerView, LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // The fields are assigned before this check, so a failed start still leaves them set.
        if (targetPosition == RecyclerView.NO_POSITION) {
            throw new IllegalArgumentException("Invalid target position");
        }
        recyclerView.mState.b = targetPosition;
        pending = true;
        running = true;
        // The target may already be laid out, and then the first step can finish right away.
        targetView = findViewByPosition(getTargetPosition());
        onStart();
        recyclerView.mViewFlinger.a();
    }

    /**
     * Sets the target position to scroll to.
     */
    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    /**
     * @return The LayoutManager to which this SmoothScroller is attached
     */
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Called when smooth scroll is stopped.
     */
    protected abstract void onStop();

    /**
     * Stops running the SmoothScroller, resets its state and detaches it from the LayoutManager.
     */
    public final void stop() {
        // Does nothing unless pending, so a second call is a no-op.
        if (!pending) {
            return;
        }
        onStop();
        recyclerView.mState.b = RecyclerView.NO_POSITION;
        targetView = null;
        targetPosition = RecyclerView.NO_POSITION;
        pending = false;
        running = false;
        RecyclerView.LayoutManager.a(layoutManager, this);
        layoutManager = null;
        recyclerView = null;
    }

    /**
     * Returns true if SmoothScroller has been started but has not run its first step yet.
     *
     * @return True if this SmoothScroller is waiting to start.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns true if SmoothScroller is currently active
     *
     * @return True if scroller is currently active
     */
    public boolean isPending() {
        return pending;
    }

    /**
     * Returns the target position, or RecyclerView.NO_POSITION if none is set.
     *
     * @return The target position
     */
    public int getTargetPosition() {
        return targetPosition;
    }

    private void onStep(int dx, int dy) {

        RecyclerView recyclerView = this.recyclerView;
        // After stop() pending is false, so the seek step below is skipped.
        if (!pending || targetPosition == RecyclerView.NO_POSITION || recyclerView == null) {
            stop();
        }
        // running is cleared on every step and set again only when another jump is scheduled.
        running = false;
        if (targetView != null) {
            // A view whose position no longer equals the target was scrolled past; it is dropped
            // and seeking continues.
            if (getChildPosition(targetView) == targetPosition) {
                onTargetFound(targetView, recyclerView.mState, action);
                SmoothScrollAction.access$1700(action, recyclerView);
                stop();
            } else {
                Log.e("RecyclerView",
                        "Passed over target position while smooth scrolling.");
                targetView = null;
            }
        }
        if (pending) {
            onSeekTargetStep(dx, dy, recyclerView.mState,
                action);
            boolean hadJumpTarget = action.hasTargetPosition();
            SmoothScrollAction.access$1700(action, recyclerView);
            // Another step is scheduled only when the action had a target position; otherwise the
            // scroller waits for the next onStep.
            if (hadJumpTarget) {
                if (pending) {
                    running = true;
                    recyclerView.mViewFlinger.a();
                } else {
                    stop();
                }
            }
        }
    }

    public int getChildPosition(View view) {
        return recyclerView.getChildLayoutPosition(view);
    }

    public int getItemCount() {
        return recyclerView.mLayout.u();
    }

    public View findViewByPosition(int position) {
        return recyclerView.mLayout.c(position);
    }

    /**
     * Called when smooth scrolling has started.
     */
    protected abstract void onStart();

    public void acceptTargetView(View view) {
        // Only a view whose layout position equals the target is accepted.
        if (getChildPosition(view) == getTargetPosition()) {
            targetView = view;
        }
    }

    protected abstract void onTargetFound(View targetView, LayoutState state, SmoothScrollAction action);

    protected abstract void onSeekTargetStep(int dx, int dy, LayoutState state,
                                               SmoothScrollAction action);

    /**
     * Normalizes the vector.
     *
     * @param scrollVector The vector that points to the target scroll position
     */
    protected void normalize(PointF scrollVector) {
        // A zero vector gives magnitude 0 and NaN components. (3,4) has magnitude 5 and becomes
        // (0.6,0.8).
        final double magnitude = Math.sqrt(scrollVector.x * scrollVector.x + scrollVector.y
                * scrollVector.y);
        scrollVector.x /= magnitude;
        scrollVector.y /= magnitude;
    }
}
