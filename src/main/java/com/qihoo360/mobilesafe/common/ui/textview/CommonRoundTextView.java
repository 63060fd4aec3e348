package com.qihoo360.mobilesafe.common.ui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The short mark text of a list row (found by the inner_row_mark_text tag).
 */
public class CommonRoundTextView extends TextView {

    public CommonRoundTextView(Context context) {
        this(context, null);
    }

    public CommonRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
