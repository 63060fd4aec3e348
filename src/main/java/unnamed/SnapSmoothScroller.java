/*
 * Smooth scroller that searches for a target position, then snaps the found view into the visible
 * area. While the target is unseen, startScrollAction issues linear 10000-pixel steps along the
 * vector from computeScrollVectorForPosition. onSeekTargetStep counts dxRemaining and dyRemaining
 * down and chains the next step. Once the view appears, onTargetFound replaces the motion with a
 * decelerating move, choosing the snap side from the sign of the scroll vector. onStop clears that
 * state, so direction is 0 until the next step.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class SnapSmoothScroller extends SmoothScroller {
    /**
     * Fixed at construction as 25 / densityDpi, about 0.052 at 480 dpi.
     */
    private final float millisPerPixel;
    protected final LinearInterpolator linearInterpolator = new LinearInterpolator();
    protected final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    protected int dxRemaining = 0;
    protected int dyRemaining = 0;
    protected PointF scrollVector;

    public SnapSmoothScroller(Context context) {
        this.millisPerPixel = this.calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onStart() {
    }

    /**
     * dx and dy are how far the view must move, and the scroll runs the opposite way. A time of 0,
     * meaning no distance, leaves the action unchanged.
     */
    @Override
    protected void onTargetFound(View targetView, LayoutState state, SmoothScrollAction action) {
        int dx = this.calculateDxToSnap(targetView, this.horizontalDirection());
        int dy = this.calculateDyToSnap(targetView, this.verticalDirection());
        int distance = (int) Math.sqrt((double) (dx * dx + dy * dy));
        int time = this.calculateTimeForDistance(distance);
        if (time > 0) {
            action.update(-dx, -dy, time, this.decelerateInterpolator);
        }

    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, LayoutState state, SmoothScrollAction action) {
        // With no items there is nothing to reach, so the search stops.
        if (this.getItemCount() == 0) {
            this.stop();
        } else {
            this.dxRemaining = this.decelerate(this.dxRemaining, dx);
            this.dyRemaining = this.decelerate(this.dyRemaining, dy);
            // A new step is issued only after both remainders have counted down to zero.
            if (this.dxRemaining == 0 && this.dyRemaining == 0) {
                this.startScrollAction(action);
            }
        }

    }

    @Override
    protected void onStop() {
        this.dyRemaining = this.dxRemaining = 0;
        this.scrollVector = null;
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25.0F / (float) displayMetrics.densityDpi;
    }

    /**
     * calculateDistanceInPixels returns milliseconds, and this divides them by 0.3356. At 480 dpi,
     * 1000 px gives ceil(52.08) = 53, then ceil(53/0.3356) = 158 ms.
     */
    protected int calculateTimeForDistance(int distance) {
        float maxDistance = (float) this.calculateDistanceInPixels(distance);
        double time = Math.ceil((double) maxDistance / 0.3356D);
        return (int) time;
    }

    protected int calculateDistanceInPixels(int distance) {
        return (int) Math.ceil((double) ((float) Math.abs(distance) * this.millisPerPixel));
    }

    /**
     * Returns the sign of the vector's x as -1, 0 or 1; onTargetFound uses it as the snap
     * preference.
     */
    protected int horizontalDirection() {
        return this.scrollVector != null && this.scrollVector.x != 0.0F ? (this.scrollVector.x > 0.0F ? 1 : -1) : 0;
    }

    protected int verticalDirection() {
        return this.scrollVector != null && this.scrollVector.y != 0.0F ? (this.scrollVector.y > 0.0F ? 1 : -1) : 0;
    }

    public abstract PointF computeScrollVectorForPosition(int targetPosition);

    /**
     * Sends 1.2 times the 10000-pixel step in both distance and time. At 480 dpi that is 12000 px
     * over 625 ms, while dxRemaining counts only 10000.
     */
    protected void startScrollAction(SmoothScrollAction action) {
        int targetPos = this.getTargetPosition();
        PointF scrollVector = this.computeScrollVectorForPosition(targetPos);
        if (scrollVector != null && (scrollVector.x != 0.0F || scrollVector.y != 0.0F)) {
            this.normalize(scrollVector);
            this.scrollVector = scrollVector;
            this.dxRemaining = (int) (10000.0F * scrollVector.x);
            this.dyRemaining = (int) (10000.0F * scrollVector.y);
            int time = this.calculateDistanceInPixels(10000);
            action.update((int) ((float) this.dxRemaining * 1.2F), (int) ((float) this.dyRemaining * 1.2F), (int) ((float) time * 1.2F), this.linearInterpolator);
        } else {
            Log.e("LinearSmoothScroller", "To support smooth scrolling, you should override \nLayoutManager#computeScrollVectorForPosition.\nFalling back to instant scroll");
            action.setTargetPosition(targetPos);
            this.stop();
        }

    }

    // Subtracts the scrolled distance; yields 0 once the remaining value reaches or crosses zero
    private int decelerate(int val, int dist) {
        int after = val - dist;
        // A sign change or a zero product ends the count: 10000 minus 12000 gives -2000, the
        // product is negative, so the result is 0.
        if (val * after <= 0) {
            after = 0;
        }

        return after;
    }

    /**
     * Shifts start..end into boxStart..boxEnd. Preference -1 aligns starts, 1 aligns ends, and 0
     * moves the least needed. With box 0..1000, child 900..1100 gives -100, child -50..100 gives
     * 50, and a child already inside gives 0.
     */
    public int calculateDtToSnap(int start, int end, int boxStart, int boxEnd, int snapPreference) {
        int dt;
        switch (snapPreference) {
            case -1:
                dt = boxStart - start;
                break;
            case 0:
                dt = boxStart - start;
                if (dt <= 0) {
                    dt = boxEnd - end;
                    if (dt >= 0) {
                        dt = 0;
                    }
                }
                break;
            case 1:
                dt = boxEnd - end;
                break;
            default:
                throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }

        return dt;
    }

    /**
     * Compares the child's decorated edges, widened by its margins, with the padded height.
     * Returns 0 when there is no layout manager or it cannot scroll vertically.
     */
    public int calculateDyToSnap(View child, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        int dy;
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = layoutManager.getDecoratedTop(child) - params.topMargin;
            int bottom = layoutManager.getDecoratedBottom(child) + params.bottomMargin;
            int start = layoutManager.getPaddingTop();
            int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            dy = this.calculateDtToSnap(top, bottom, start, end, snapPreference);
        } else {
            dy = 0;
        }

        return dy;
    }

    /**
     * Horizontal counterpart of calculateDyToSnap, measured against the padded width.
     */
    public int calculateDxToSnap(View child, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        int dx;
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = layoutManager.getDecoratedLeft(child) - params.leftMargin;
            int right = layoutManager.getDecoratedRight(child) + params.rightMargin;
            int start = layoutManager.getPaddingLeft();
            int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
            dx = this.calculateDtToSnap(left, right, start, end, snapPreference);
        } else {
            dx = 0;
        }

        return dx;
    }
}
