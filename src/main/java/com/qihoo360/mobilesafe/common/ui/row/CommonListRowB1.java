/*
 * A list row with a left icon, two lines of text and a right-hand text, laid out from the b1
 * layout given to CommonListRowBase. The setters write to the inherited widgets. The second line
 * hides itself when given no text. setUIRowEnable couples the row's enabled state with the colour
 * of the first line.
 */
package com.qihoo360.mobilesafe.common.ui.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

import unnamed.ColorResourceIds;
import unnamed.LayoutIds;

/**
 * 左图，第一行文字，第二行文字，右文字
 */
public class CommonListRowB1 extends CommonListRowBase {

    public CommonListRowB1(Context context) {
        super(context);
    }

    public CommonListRowB1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowB1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_list_row_b1;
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
        // GONE frees the icon's space for the rest of the row, which INVISIBLE would keep.
        leftIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override public void setUIFirstLineText(CharSequence string) {
        firstLineText.setText(string);
    }

    @Override public void setUIFirstLineText(int resId) {
        firstLineText.setText(resId);
    }

    @Override public void setUISecondLineText(CharSequence textString) {
        // TextUtils.isEmpty is true for both null and "", so either hides the line with GONE and
        // leaves the old text in the view unshown.
        if (TextUtils.isEmpty(textString)) {
            secondLineText.setVisibility(GONE);
        } else {
            secondLineText.setVisibility(VISIBLE);
            secondLineText.setText(textString);
        }
    }

    @Override public void setUIRightText(CharSequence string) {
        rightText.setText(string);
    }

    @Override public void setUIRightTextColor(int color) {
        // The value goes to setTextColor(int), which takes an ARGB colour, so pass a resolved
        // colour rather than a resource id.
        rightText.setTextColor(color);
    }

    @Override public void setUIRowEnable(boolean isEnable) {
        // setEnabled alone does not recolour text, so the first line is recoloured here to match.
        setEnabled(isEnable);
        // Enabled rows use inner_common_text_color_1 and disabled rows inner_common_text_color_2;
        // only the first line changes, and the colour is looked up from resources on each call.
        firstLineText.setTextColor(getResources().getColor(isEnable ? ColorResourceIds.inner_common_text_color_1
                : ColorResourceIds.inner_common_text_color_2));
    }

}
