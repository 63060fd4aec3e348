package com.qihoo360.mobilesafe.common.ui.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import unnamed.ViewRippleHelper;

/**
 * A Button with the press ripple of the Common ripple layouts drawn over it.
 */
public class CommonRippleButton extends Button {
    private final ViewRippleHelper rippleHelper = new ViewRippleHelper(this);

    public CommonRippleButton(Context context) {
        this(context, null);
    }

    public CommonRippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds the corners of the ripple, in pixels, so it follows a rounded background.
     */
    public void setRoundRadius(int radius) {
        rippleHelper.setCornerRadius(radius);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rippleHelper.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first and the ripple tints over it.
        super.onDraw(canvas);
        rippleHelper.draw(canvas);
    }

    @Override public boolean performClick() {
        // During the ripple the click is only recorded; the helper performs it when the ripple
        // ends.
        if (rippleHelper.isAnimating()) {
            rippleHelper.recordClick();
            return true;
        } else {
            return super.performClick();
        }
    }
}
