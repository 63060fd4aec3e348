/*
 * A row with a single left button. getLayoutResId gives CommonBtnBase the layout for this variant.
 * Every overridden setter forwards straight to the inherited leftButton, except
 * setUIBackGroundColor, which colors the row itself. The class keeps no state of its own.
 */
package com.qihoo360.mobilesafe.common.ui.btn;

import android.content.Context;
import android.util.AttributeSet;

import com.qihoo360.mobilesafe.common.ui.base.CommonBtnBase;

import unnamed.LayoutIds;

public class CommonBtnRowA1 extends CommonBtnBase {
    public CommonBtnRowA1(Context context) {
        super(context);
    }

    public CommonBtnRowA1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBtnRowA1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_btn_row_a1;
    }

    @Override
    public void setUILeftButtonText(CharSequence value) {
        leftButton.setText(value);
    }

    @Override
    public void setUILeftButtonText(int id) {
        leftButton.setText(id);
    }

    @Override
    public void setUILeftBtnStyle(int resId) {
        // resId goes unchanged to the inherited applyButtonStyle, so the kind of resource it must
        // name is decided there.
        applyButtonStyle(leftButton, resId);
    }

    @Override
    public void setUILeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    @Override
    public void setUILeftButtonEnabled(boolean isEnable) {
        leftButton.setEnabled(isEnable);
    }

    @Override
    public void setUIBackGroundColor(int color) {
        // Colors the whole row, not the button.
        this.setBackgroundColor(color);
    }

    @Override
    public void setUILeftButtonTag(int key, Object tag) {
        // The key must be an application resource id, because View.setTag(int, Object) throws
        // IllegalArgumentException for other keys.
        leftButton.setTag(key, tag);
    }
}
