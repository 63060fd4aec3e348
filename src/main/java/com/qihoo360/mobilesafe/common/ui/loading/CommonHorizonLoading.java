/*
 * Builds a horizontal loading bar whose background is a gradient loading drawable shown through a
 * ClipDrawable, and records whether its window has focus. onWindowFocusChanged writes the focus
 * flag and redraws when focus is gained. The static isWindowFocused reads the flag back for code
 * that holds the view, such as the drawable it is given.
 */
package com.qihoo360.mobilesafe.common.ui.loading;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import unnamed.GradientLoadingDrawable;

public class CommonHorizonLoading extends View {
    private boolean windowFocused;

    public CommonHorizonLoading(Context context) {
        super(context);
    }

    public CommonHorizonLoading(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this two-argument constructor installs the background; a view built with the
        // one-argument constructor has none.
        GradientLoadingDrawable loadingDrawable = new GradientLoadingDrawable(this);
        ClipDrawable clip = new ClipDrawable(loadingDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        // ClipDrawable levels run from 0 to 10000, so 5000 shows half of the drawable, kept at the
        // bottom by Gravity.BOTTOM with VERTICAL clipping.
        clip.setLevel(5000);
        setBackgroundDrawable(clip);
    }

    @Override protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
        if (windowFocused) {
            invalidate();
        }
    }

    public static boolean isWindowFocused(CommonHorizonLoading target) {
        return target.windowFocused;
    }
}
