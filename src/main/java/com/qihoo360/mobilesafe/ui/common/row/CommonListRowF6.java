/*
 * A list row whose center view is a square loading indicator. createCenterView hands the indicator
 * to the base class, and the setters forward loading state, colors and a center bitmap to it
 * through the inherited centerView field.
 */
package com.qihoo360.mobilesafe.ui.common.row;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qihoo360.mobilesafe.common.ui.loading.CommonColorLoadingWithCB;

import unnamed.CommonUtils;

public class CommonListRowF6 extends CommonListRowFBase {

    public CommonListRowF6(Context context) {
        super(context);
    }

    public CommonListRowF6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createCenterView() {
        return createLoadingView();
    }

    /**
     * The params start as WRAP_CONTENT, but width and height are then both set to the same 25-unit
     * value, so the indicator is square, centered in the parent, with an 18-unit right margin.
     */
    protected CommonColorLoadingWithCB createLoadingView() {
        int heightpx = CommonUtils.dp2px(getContext(), 25);
        CommonColorLoadingWithCB loadingView = new CommonColorLoadingWithCB(getContext());
        RelativeLayout.LayoutParams r2p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        r2p.addRule(RelativeLayout.CENTER_IN_PARENT);
        r2p.width=heightpx;
        r2p.height = heightpx;
        r2p.rightMargin = CommonUtils.dp2px(getContext(), 18);
        loadingView.setLayoutParams(r2p);
        return loadingView;
    }

    /**
     * This setter and the two below cast centerView to CommonColorLoadingWithCB, so they assume it
     * still holds the view built by createLoadingView; any other type makes the cast throw
     * ClassCastException.
     */
    public void setLoading(boolean loading) {
        ((CommonColorLoadingWithCB) centerView).setLoading(loading);
    }

    public void setLoadingColors(int... colors) {
        ((CommonColorLoadingWithCB) centerView).setLoadingColors(colors);
    }

    public void setCenterIcon(Bitmap bitmap) {
        ((CommonColorLoadingWithCB) centerView).setCenterIcon(bitmap);
    }

}
