/*
 * A LinearLayout with the same ripple handling as the other ripple layouts. Touch events go to a
 * ViewRippleHelper first, the helper paints in onDraw, and clicks made during the ripple animation
 * are recorded instead of performed. resetRipple additionally lets callers call the helper's
 * disable.
 */
package com.qihoo360.mobilesafe.common.ui.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.ViewRippleHelper;

/**
 * 支持Ripple
 */
public class CommonRippleLinearLayout extends LinearLayout {

    private final ViewRippleHelper rippleHelper;

    public CommonRippleLinearLayout(Context context) {
        this(context, null);
    }

    public CommonRippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without this, a ViewGroup skips onDraw and the helper would never paint.
        setWillNotDraw(false);
        // The helper is created after the LinearLayout constructor has run, so it receives a fully
        // built view.
        rippleHelper = new ViewRippleHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rippleHelper.handleTouchEvent(ev);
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
            // True means handled: super.performClick and its listener are skipped while the ripple
            // animates.
            return true;
        } else {
            return super.performClick();
        }
    }

    public void resetRipple(){
        // The effect of disable is defined in ViewRippleHelper.
        rippleHelper.disable();
    }
}
