/*
 * A one-pixel line filled with a fixed background color. It stretches across its parent in the
 * direction given by the LinearLayout orientation. Both constructors apply this right after the
 * superclass has read its attributes.
 */
package com.qihoo360.mobilesafe.common.ui.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ColorResourceIds;

public class CommonOrientationDivider extends LinearLayout {

    public CommonOrientationDivider(Context context) {
        super(context);
        applyOrientationStyle();
    }

    public CommonOrientationDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyOrientationStyle();
    }
    
    protected void applyOrientationStyle() {
        // With the attrs constructor this is the orientation from XML. With the plain constructor
        // it is LinearLayout's default, HORIZONTAL, which gives a MATCH_PARENT by 1 px line.
        final int orientation = getOrientation();

        ViewGroup.LayoutParams layoutParams = null;
        if (orientation == LinearLayout.HORIZONTAL) {
            // The 1 is in pixels, not dp, so the line stays one physical pixel thick at every
            // density.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        } else if (orientation == LinearLayout.VERTICAL) {
            layoutParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        }

        setLayoutParams(layoutParams);

        setBackgroundColor(getResources().getColor(ColorResourceIds.inner_common_bg_color_10_a19));
    }
}
