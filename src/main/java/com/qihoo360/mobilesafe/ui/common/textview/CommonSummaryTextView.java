package com.qihoo360.mobilesafe.ui.common.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a row's summary (second) line.
 */
public class CommonSummaryTextView extends TextView {

    public CommonSummaryTextView(Context context) {
        this(context, null);
    }

    public CommonSummaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
