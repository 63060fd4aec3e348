package com.qihoo360.mobilesafe.ui.common.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a row's summary (second) line.
 */
public class CommonSummaryTextViewE extends TextView {

    public CommonSummaryTextViewE(Context context) {
        this(context, null);
    }

    public CommonSummaryTextViewE(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
