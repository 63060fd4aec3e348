/*
 * A RelativeLayout with touch ripple support through a ViewRippleHelper. Each touch event is
 * passed to the helper before normal dispatch, the helper draws in onDraw, and a click that comes
 * while the ripple is animating is recorded rather than performed. The one-argument constructor
 * chains to the two-argument one. The two- and three-argument constructors each enable drawing and
 * create the helper themselves.
 */
package com.qihoo360.mobilesafe.common.ui.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.ViewRippleHelper;

public class CommonRippleRelativeLayout extends RelativeLayout {

    /**
     * Being final, the field must be assigned in each constructor that does not chain to another;
     * this is why the two-argument and three-argument constructors each create the helper.
     */
    private final ViewRippleHelper rippleHelper;

    public CommonRippleRelativeLayout(Context context) {
        this(context, null);
    }

    public CommonRippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A ViewGroup does not call onDraw unless this flag is cleared, and the ripple is painted
        // from onDraw.
        setWillNotDraw(false);
        rippleHelper = new ViewRippleHelper(this);
    }

    public CommonRippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);
        rippleHelper = new ViewRippleHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rippleHelper.handleTouchEvent(ev);
        // The helper sees the event but cannot stop it; dispatch to children continues as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rippleHelper.draw(canvas);
        super.onDraw(canvas);
    }

    @Override public boolean performClick() {
        if (rippleHelper.isAnimating()) {
            rippleHelper.recordClick();
            // The click is reported as handled and the click listener is not called at this point.
            return true;
        } else {
            return super.performClick();
        }
    }
}
