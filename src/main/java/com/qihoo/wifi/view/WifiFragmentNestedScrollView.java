/*
 * Moves its whole content vertically between scrollY minScrollY, which is negative and set by
 * setInitScrollY, and maxScrollY, which is 0. It does this by taking touch scrolls from a nested
 * child before the child sees them. onNestedPreScroll moves the view while it is between the
 * bounds. At a bound it leaves the drag to the child, unless the RecyclerView given to
 * setChildRecycle is at its top and the drag points back into the range. When the gesture ends,
 * onStopNestedScroll snaps to the nearer bound with a 300 ms Scroller animation that computeScroll
 * applies frame by frame. isScrolling tells callers whether a drag or an animation is moving the
 * view.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class WifiFragmentNestedScrollView extends RelativeLayout implements NestedScrollingParent {
    private NestedScrollingParentHelper parentHelper;
    private Scroller scroller;
    private boolean scrollAnimating = false;
    private boolean fixedPosition = false;
    private int minScrollY;
    private boolean isScrolling = false;
    private int maxScrollY = 0;
    private RecyclerView childRecyclerView;

    public WifiFragmentNestedScrollView(Context context) {
        super(context);
        initScroller(context);
    }

    public WifiFragmentNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public WifiFragmentNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    private void initScroller(Context context) {
        parentHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }


    /**
     * Sets the resting position with the content pushed down by initScrollY pixels and moves there
     * at once. For example, 200 gives minScrollY -200, and because maxScrollY stays 0 the travel
     * range is [-200, 0].
     */
    public void setInitScrollY(int initScrollY) {
        minScrollY = -initScrollY;
        setScrollY(minScrollY);
    }

    /**
     * Must be set before a nested scroll reaches either bound, because onNestedPreScroll reads
     * this list's scroll offset there.
     */
    public void setChildRecycle(RecyclerView recyclerView) {
        childRecyclerView = recyclerView;
    }

    public boolean isScrolling() {
        return isScrolling;
    }


    /**
     * Animates scrollY from fromY to toY over 300 ms. invalidate() schedules the draw that calls
     * computeScroll, which applies each step.
     */
    private void startScroll(int fromY, int toY) {
        scroller.startScroll(0, fromY, 0, toY - fromY, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller runs, each frame applies its current Y and invalidates again to
        // request the next frame.
        if (scroller.computeScrollOffset()) {
            scrollAnimating = true;
            isScrolling = true;
            setScrollY(scroller.getCurrY());
            invalidate();
        } else {
            scrollAnimating = false;
            // isScrolling is cleared here only when the view rests exactly on one of the two
            // bounds.
            if (getScrollY() == maxScrollY ||
                    getScrollY() == minScrollY) {
                isScrolling = false;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll from any descendant on any axis.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // A new drag cancels a running snap animation, so the finger takes over from the current
        // position.
        if (scrollAnimating) {
            scroller.abortAnimation();
        }
        float childY = getScrollY();
        // At or past the upper bound, the view is clamped to 0. It takes only a downward drag (dy
        // < 0), and only while the list is at its top; otherwise consumed stays 0 and the child
        // scrolls.
        if (childY >= maxScrollY) {
            setScrollY(maxScrollY);
            if (childRecyclerView.computeVerticalScrollOffset() == 0 &&
                    dy < 0) {
                consumed[1] = dy;
                scrollBy(0, dy);
                isScrolling = true;
            } else {
                consumed[1] = 0;
                isScrolling = false;
            }
        } else if (childY <= minScrollY) {
            setScrollY(minScrollY);
            if (childRecyclerView.computeVerticalScrollOffset() == 0 &&
                    dy > 0) {
                consumed[1] = dy;
                scrollBy(0, dy);
                isScrolling = true;
            } else {
                consumed[1] = 0;
                isScrolling = false;
            }
        }
        else {
            // Between the bounds the whole dy is taken and scrollBy may overshoot a bound. For
            // example, scrollY -10 with dy 30 lands at 20, and the next call clamps it back to 0.
            consumed[1] = dy;
            scrollBy(0, dy);
            isScrolling = true;
        }
    }

    /**
     * Leftover scroll from the child is ignored; all movement of this view is decided before the
     * child scrolls.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        if (scrollAnimating) {
            scroller.abortAnimation();
        }
        isScrolling = false;
        if (!fixedPosition) {
            int childY = getScrollY();
            // With maxScrollY at 0 this is half of minScrollY. For example, minScrollY -200 gives
            // middle -100, so a release at -150 snaps to -200 and one at -50 snaps to 0.
            float middle = (minScrollY - maxScrollY) / 2.0f;
            if (childY >= maxScrollY) {
                startScroll(childY, maxScrollY);
            } else if (childY <= minScrollY) {
                startScroll(childY, minScrollY);
            } else if (childY > minScrollY && childY < middle) {
                startScroll(childY, minScrollY);
            } else if (childY >= middle && childY < maxScrollY) {
                startScroll(childY, maxScrollY);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning true reports each fling as consumed here, so the child does not fling and only
        // the snap in onStopNestedScroll moves the view after release.
        return true;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return true;
    }
}
