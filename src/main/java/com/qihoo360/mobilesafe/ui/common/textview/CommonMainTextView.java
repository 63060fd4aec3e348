package com.qihoo360.mobilesafe.ui.common.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a row's main (first) line.
 */
public class CommonMainTextView extends TextView {

    public CommonMainTextView(Context context) {
        this(context, null);
    }

    public CommonMainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
