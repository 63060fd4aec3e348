package com.qihoo360.mobilesafe.ui.common.row;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One image of a CommonImageRow.
 */
public class CommonImageIcon extends ImageView {

    public CommonImageIcon(Context context) {
        this(context, null);
    }

    public CommonImageIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
