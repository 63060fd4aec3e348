/*
 * A list row with a left icon, two text lines and one check box on the right, laid out from the b4
 * layout given to CommonListRowBase. The check box state is kept as the view's selected flag
 * rather than a checked flag. The box can carry its own click listener and keyed tags, so one
 * shared listener can tell rows apart.
 */
package com.qihoo360.mobilesafe.common.ui.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

import unnamed.LayoutIds;

/**
 * 左图，第一行文字，第二行文字，右边只有一个多选框
 */
public class CommonListRowB4 extends CommonListRowBase {

    public CommonListRowB4(Context context) {
        super(context);
    }

    public CommonListRowB4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowB4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_list_row_b4;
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
        leftIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override public void setUIFirstLineText(CharSequence string) {
        firstLineText.setText(string);
    }

    @Override public void setUISecondLineText(CharSequence textString) {
        // Null or "" hides the second line with GONE; other text shows it.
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

    @Override public void setUIRightChecked(boolean isChecked) {
        // The state is held in the selected flag, so the box's look follows its drawable's
        // selected state. Nothing here toggles it on click; the caller must call this again.
        rightCheckBox.setSelected(isChecked);
    }

    @Override
    public void setUIRightSelectVisible(boolean visible) {
        // Hiding uses INVISIBLE, so the box keeps its space and the text does not move.
        rightCheckBox.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setUIRightSelectedListener(OnClickListener listener) {
        // Only taps on the check box reach this listener; taps elsewhere on the row do not.
        rightCheckBox.setOnClickListener(listener);
    }

    @Override
    public void setUIRightSelectTag(int key, Object tag) {
        // View.setTag(int, Object) throws IllegalArgumentException unless the key is an
        // application resource id, so pass an id such as one declared in resources.
        rightCheckBox.setTag(key, tag);
    }
}
