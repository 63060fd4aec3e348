/*
 * A row with two independent buttons, left and right. Each has its own text, enabled, style and
 * click setters, which forward to the inherited leftButton and rightButton. No setter touches the
 * other button, and none changes visibility.
 */
package com.qihoo360.mobilesafe.common.ui.btn;

import android.content.Context;
import android.util.AttributeSet;

import com.qihoo360.mobilesafe.common.ui.base.CommonBtnBase;

import unnamed.LayoutIds;

public class CommonBtnRowA4 extends CommonBtnBase {
    public CommonBtnRowA4(Context context) {
        super(context);
    }

    public CommonBtnRowA4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBtnRowA4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_btn_row_a4;
    }

    @Override
    public void setUILeftButtonText(CharSequence value) {
        leftButton.setText(value);        
    }
    
    @Override
    public void setUILeftButtonEnabled(boolean isEnable) {
        leftButton.setEnabled(isEnable);        
    }

    @Override
    public void setUILeftBtnStyle(int resId) {
        applyButtonStyle(leftButton, resId);
    }
    
    @Override
    public void setUILeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }
    
    @Override
    public void setUIRightButtonText(CharSequence value) {
        // Text and enabled state are set separately, so disabling a button keeps its text and its
        // listener.
        rightButton.setText(value);
    }
    
    @Override
    public void setUIRightButtonEnabled(boolean isEnable) {
        rightButton.setEnabled(isEnable);
    }

    @Override
    public void setUIRightBtnStyle(int resId) {
        // Uses the same styling path as the left button, so one resource id can be applied to
        // either side.
        applyButtonStyle(rightButton, resId);
    }

    @Override
    public void setUIRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
