/*
 * Arranges three CommonImageIcon children side by side in a horizontal row with equal widths, and
 * hands them out through getters so callers fill them in. One spacing value pads the left, right
 * and bottom edges and separates the icons, and setPosition decides whether the row also gets top
 * padding.
 */
package com.qihoo360.mobilesafe.ui.common.row;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.CommonUtils;

public class CommonImageRow extends LinearLayout {
    private CommonImageIcon first;
    private CommonImageIcon second;
    private CommonImageIcon third;
    private int padding;

    public CommonImageRow(Context context) {
        this(context, null);
    }

    public CommonImageRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        first = new CommonImageIcon(context);
        second = new CommonImageIcon(context);
        third = new CommonImageIcon(context);

        setOrientation(HORIZONTAL);

        // dividSize becomes the right margin of the first and second icons only, so the gaps fall
        // between icons and the outer edges get just the padding.
        int dividSize = CommonUtils.dp2px(context, 12);
        padding = CommonUtils.dp2px(context, 12);

        setPadding(padding, 0, padding, padding);

        // Width 0 with weight 1 on all three icons makes LinearLayout split the leftover width
        // evenly. For a 360 px row with 36 px padding and 36 px gaps, 360 - 72 - 72 = 216, so each
        // icon is 72 px wide.
        LayoutParams firstParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        firstParams.rightMargin = dividSize;
        firstParams.weight = 1;
        addView(first, firstParams);

        LayoutParams secondParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        secondParams.rightMargin = dividSize;
        secondParams.weight = 1;
        addView(second, secondParams);

        LayoutParams thirdParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        thirdParams.weight = 1;
        addView(third, thirdParams);

    }

    public CommonImageIcon getFirst() {
        return first;
    }

    public CommonImageIcon getSecond() {
        return second;
    }

    public CommonImageIcon getThird() {
        return third;
    }

    /**
     * Only top == 0 gets a top padding equal to padding; any other value, e.g. 2, sets it to 0.
     * Left, right and bottom padding are kept.
     */
    public void setPosition(int top) {
        int paddingTop = 0;
        if (top == 0) {
            paddingTop = padding;
        }
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());

    }
}
