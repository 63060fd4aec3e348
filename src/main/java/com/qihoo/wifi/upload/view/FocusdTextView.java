/*
 * TextView that reports itself as focused at all times, so behaviour that depends on focus, such
 * as marquee text, keeps running whatever its real focus.
 */
package com.qihoo.wifi.upload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

/*
 * 能够自动获取焦点的TextView
 */
public class FocusdTextView extends TextView {

    public FocusdTextView(Context context) {
        this(context, null);
    }

    public FocusdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @ViewDebug.ExportedProperty(category = "focus")
    @Override
    public boolean isFocused() {
        // The real focus state is queried and then ignored.
        super.isFocused(); 
        return true;
    }
}
