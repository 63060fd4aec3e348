/*
 * A row with a left button and a selectable icon on the right. The button setters forward to the
 * inherited leftButton, and the right-side setters drive the inherited iconView. The icon's
 * checked state is simply its view selected state.
 */
package com.qihoo360.mobilesafe.common.ui.btn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qihoo360.mobilesafe.common.ui.base.CommonBtnBase;

import unnamed.LayoutIds;

public class CommonBtnRowA3 extends CommonBtnBase
{
    public CommonBtnRowA3(Context context) {
        super(context);
    }

    public CommonBtnRowA3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBtnRowA3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_btn_row_a3;
    }

    @Override
    public void setUILeftButtonText(CharSequence value) {
        leftButton.setText(value);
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
    public void setUILeftButtonEnabled(boolean isEnable) {
        leftButton.setEnabled(isEnable);
    }

    @Override
    public void setUIRightChecked(boolean isSelected) {
        // Only the selected flag changes. Clicking the icon does not flip it here, so a listener
        // set through setUIRightSelectedListener must call this to update what is drawn.
        iconView.setSelected(isSelected);
    }
    
    @Override
    public void setUIRightSelectedListener(OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }
    
    @Override
    public void setUIRightSelectedVisible(boolean isVisiable) {
        // GONE takes the icon out of layout entirely, so it stops using space in the row. Passing
        // false never gives INVISIBLE.
        iconView.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }
}
