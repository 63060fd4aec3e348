/*
 * A LinearLayout that keeps the Context it was built with and a MoveCallback supplied through
 * setCallback. Each call to setCallback replaces the earlier callback.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.MoveCallback;

/**
 * A view can be 'moved to left'.
 *
 */
public class MoveToLeftView extends LinearLayout {

    private Context context;
    private MoveCallback callback;

    public MoveToLeftView(Context context) {
        super(context);
        initContext(context);
    }

    public MoveToLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public void setCallback(MoveCallback callback) {
        this.callback = callback;
    }

}
