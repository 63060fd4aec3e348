/*
 * A list row with a left icon, a mark icon, two text lines, and a right-hand text and check box
 * that act as one selectable control. setUIRightChecked selects the box and recolours the right
 * text in the same call. The selection listener is attached to both the box and the text.
 * setUIRowEnable recolours the first line and enables or disables the box through
 * setUIRightSelectEnable.
 */
package com.qihoo360.mobilesafe.common.ui.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

import unnamed.ColorResourceIds;
import unnamed.LayoutIds;

/**
 * 左图，第一行文字，副标记，右边文字和多选框
 */
public class CommonListRowB5 extends CommonListRowBase {

    public CommonListRowB5(Context context) {
        super(context);
    }

    public CommonListRowB5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowB5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected int getLayoutResId() {
        return LayoutIds.inner_common_list_row_b5;
    }

    @Override public void setUILeftImageResource(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override public void setUILeftImageDrawable(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
    }

    @Override public ImageView getUILeftIcon() {
        return leftIcon;
    }

    @Override public void setUILeftIconVisible(boolean visible) {
        ((View) leftIcon.getParent()).setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUIMarkDrawable(Drawable drawable) {
        secondaryIcon.setImageDrawable(drawable);
        // A null drawable hides the mark with GONE, so the mark shows only when there is something
        // to draw.
        secondaryIcon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);

    }

    @Override public void setUIFirstLineText(CharSequence string) {
        firstLineText.setText(string);
    }

    @Override public void setUISecondLineText(CharSequence textString) {
        // Null or empty text hides the second line with GONE.
        if (TextUtils.isEmpty(textString)) {
            secondLineText.setVisibility(GONE);
        } else {
            secondLineText.setVisibility(VISIBLE);
            secondLineText.setText(textString);
        }
    }

    @Override public void setUISecondLineTextColor(int color) {
        secondLineText.setTextColor(color);
    }

    @Override public void setUIRightText(CharSequence string) {
        rightText.setText(string);
    }

    @Override public void setUIRightChecked(boolean isChecked) {
        rightCheckBox.setSelected(isChecked);
        // A checked box gives the right text inner_common_text_color_1 and an unchecked box
        // inner_common_text_color_2, the same pair setUIRowEnable uses for the first line.
        rightText.setTextColor(isChecked ? getResources().getColor(ColorResourceIds.inner_common_text_color_1)
                : getResources().getColor(ColorResourceIds.inner_common_text_color_2));
    }

    @Override public void setUIRightCheckedRes(int resId) {
        // Replaces the check box image itself, so from then on its selected and unselected look
        // comes from this resource.
        rightCheckBox.setImageResource(resId);
    }

    @Override
    public void setUIRightSelectedListener(OnClickListener listener) {
        rightCheckBox.setOnClickListener(listener);
        // The same listener is set on the box and the text, so tapping either one fires it; the
        // View passed to onClick tells which was tapped.
        rightText.setOnClickListener(listener);
    }

    @Override
    public void setUIRightSelectVisible(boolean visible) {
        rightCheckBox.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override public void setUIRightSelectEnable(boolean isEnable) {
        // Only the check box is enabled or disabled; the row's own state is left unchanged.
        rightCheckBox.setEnabled(isEnable);
    }

    @Override public void setUIRowEnable(boolean isEnable) {
        setEnabled(isEnable);
        firstLineText.setTextColor(getResources().getColor(isEnable ? ColorResourceIds.inner_common_text_color_1
                : ColorResourceIds.inner_common_text_color_2));
        // setEnabled on the row does not reach child views, so the check box is disabled
        // explicitly to match the row.
        setUIRightSelectEnable(isEnable);
    }

    @Override
    public void setUIRightSelectTag(int key, Object tag) {
        // The key must be an application resource id, or View.setTag(int, Object) throws
        // IllegalArgumentException.
        rightCheckBox.setTag(key, tag);
    }

}
