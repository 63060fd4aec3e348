package com.qihoo360.mobilesafe.ui.common.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the F rows: a row whose center view is made by the subclass (createCenterView) and kept
 * in centerView.
 */
public abstract class CommonListRowFBase extends RelativeLayout {

    protected View centerView;

    public CommonListRowFBase(Context context) {
        this(context, null);
    }

    public CommonListRowFBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerView = createCenterView();
        addView(centerView);
    }

    /** Makes the center view, with its layout params; called once by the constructor. */
    protected abstract View createCenterView();
}
