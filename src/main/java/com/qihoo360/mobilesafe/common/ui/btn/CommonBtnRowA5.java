/*
 * Combines the two buttons of the A4 row with the selectable right icon of the A3 row. Button
 * setters forward to the inherited leftButton and rightButton, and icon setters forward to
 * iconView, whose selected state stands for checked. Unlike A3, this class has no override that
 * hides the icon. Unlike A4, it can hide the left button.
 */
package com.qihoo360.mobilesafe.common.ui.btn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qihoo360.mobilesafe.common.ui.base.CommonBtnBase;

import unnamed.LayoutIds;

public class CommonBtnRowA5 extends CommonBtnBase {
    public CommonBtnRowA5(Context context) {
        super(context);
    }

    public CommonBtnRowA5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBtnRowA5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_btn_row_a5;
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
        rightButton.setText(value);
    }
    
    @Override
    public void setUIRightButtonEnabled(boolean isEnable) {
        rightButton.setEnabled(isEnable);
    }

    @Override
    public void setUIRightBtnStyle(int resId) {
        applyButtonStyle(rightButton, resId);
    }

    @Override
    public void setUIRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
    
    @Override
    public void setUIRightChecked(boolean isSelected) {
        // Sets the view selected state, which a state-list drawable on the icon can render.
        // Nothing here toggles it on click, so the listener from setUIRightSelectedListener must
        // call this to show a change.
        iconView.setSelected(isSelected);
    }
    
    @Override
    public void setUIRightSelectedListener(OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }
    
    @Override
    public void setUILeftButtonVisible(boolean isVisiable) {
        // Hiding uses GONE, so the button stops taking space in the row; passing true restores it.
        leftButton.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }
}
