/*
 * A list row with a left icon, two text lines, right text, a badge, and a right-hand slot shared
 * by a loading image and a check box. setUILoading switches that slot. While loading, rightImage
 * is shown and spun and the check box is made INVISIBLE. When loading stops, the image is hidden
 * and its animation cleared, and the check box is shown again. setUIRightSelectVisible also writes
 * the check box, so the last of the two calls decides its visibility. setUIRowEnable recolours the
 * first line to match the enabled state.
 */
package com.qihoo360.mobilesafe.common.ui.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

import unnamed.AnimResources;
import unnamed.ColorResourceIds;
import unnamed.LayoutIds;

/**
 * 左图，第一行文字，badge, 加载
 */
public class CommonListRowB2 extends CommonListRowBase {

    public CommonListRowB2(Context context) {
        super(context);
    }

    public CommonListRowB2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowB2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_list_row_b2;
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

    @Override public void setUIFirstLineText(int resId) {
        firstLineText.setText(resId);
    }

    @Override public void setUISecondLineText(CharSequence textString) {
        // Null or empty text hides the second line with GONE; any other text shows it.
        if (TextUtils.isEmpty(textString)) {
            secondLineText.setVisibility(GONE);
        } else {
            secondLineText.setVisibility(VISIBLE);
            secondLineText.setText(textString);
        }
    }

    @Override public void setUISecondLineTextColor(int color) {
        // The colour is passed to setTextColor(int) as is, so it must already be an ARGB value.
        secondLineText.setTextColor(color);
    }

    @Override public void setUIRightText(CharSequence string) {
        rightText.setText(string);
    }

    @Override public void setUIRightText(int resId) {
        rightText.setText(resId);
    }

    @Override public void setUIRightTextColor(int colorResId) {
        // The value goes straight to setTextColor(int), which takes an ARGB colour, not a resource
        // id.
        rightText.setTextColor(colorResId);
    }

    @Override public void setUILoading(boolean isLoading) {
        rightImage.setVisibility(isLoading ? VISIBLE : GONE);
        // INVISIBLE keeps the check box's space while loading, so the row does not shift when the
        // slot switches back.
        rightCheckBox.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        if (isLoading) {
            // A new Animation is loaded from resources each time loading is turned on; it is
            // loaded through the application context.
            Animation loadingAnim = AnimationUtils.loadAnimation(getContext().getApplicationContext(), AnimResources.inner_common_loading);
            rightImage.startAnimation(loadingAnim);
        } else {
            // Clearing the animation stops the spin on the image now hidden with GONE.
            rightImage.clearAnimation();
        }
    }

    @Override public void setUIRowEnable(boolean isEnable) {
        setEnabled(isEnable);
        // An enabled row shows the first line in inner_common_text_color_1 and a disabled row in
        // inner_common_text_color_2.
        firstLineText.setTextColor(getResources().getColor(isEnable ? ColorResourceIds.inner_common_text_color_1
                : ColorResourceIds.inner_common_text_color_2));
    }

    @Override public void setUIBadgeColor(int color) {
        badgeView.setBadgeColor(color);
    }

    @Override public void setUIBadgeContent(String content) {
        badgeView.setBadgeContent(content);
    }

    @Override public void setUIBadgeShown(boolean isShown) {
        badgeView.setBadgeShown(isShown);
    }

    @Override public void setUIRightSelectVisible(boolean visible) {
        // Hides with GONE, unlike setUILoading(true), which uses INVISIBLE. Calling this with true
        // while loading shows the check box next to the spinning image.
        rightCheckBox.setVisibility(visible ? VISIBLE : GONE);
    }
}
