/*
 * A FrameLayout that draws a touch ripple through a ViewRippleHelper. Every touch event is shown
 * to the helper before normal dispatch. The helper draws in onDraw before the layout's own
 * drawing. A click that arrives while the ripple is still animating is recorded by the helper
 * instead of being performed at once.
 */
package com.qihoo360.mobilesafe.common.ui.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ViewRippleHelper;

public class CommonRippleFrameLayout extends FrameLayout {
    private final ViewRippleHelper rippleHelper = new ViewRippleHelper(this);

    public CommonRippleFrameLayout(Context context) {
        this(context, null);
    }

    public CommonRippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw, and so the ripple,
        // run.
        setWillNotDraw(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rippleHelper.handleTouchEvent(ev);
        // The helper only observes the event; the normal dispatch always follows and decides the
        // return value.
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
            // Reporting true marks the click as handled without calling super.performClick, so the
            // click listener is not run here.
            return true;
        } else {
            return super.performClick();
        }
    }
}
