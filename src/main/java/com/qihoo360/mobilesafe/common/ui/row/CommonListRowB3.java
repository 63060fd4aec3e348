/*
 * A list row with a left icon, two text lines, right text, a right button and a progress bar, laid
 * out from the b3 layout given to CommonListRowBase. Each setter writes one inherited widget. Text
 * setters come in CharSequence and string-resource forms. The second line hides itself for empty
 * text or resource id 0. Progress value, colours and visibility are passed on to progressBar,
 * whose own methods decide how they are drawn.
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
 * 左图，第一行文字，第二行文字，右侧按钮(Text/Button), 进度条
 */
public class CommonListRowB3 extends CommonListRowBase {

    public CommonListRowB3(Context context) {
        super(context);
    }

    public CommonListRowB3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowB3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_list_row_b3;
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

    @Override public void setUIFirstLineTextColor(int colorResId) {
        // The value goes to setTextColor(int), which takes an ARGB colour, so pass a resolved
        // colour, not a resource id.
        firstLineText.setTextColor(colorResId);
    }

    @Override public void setUISecondLineText(CharSequence textString) {
        // TextUtils.isEmpty covers both null and "", and either hides the line with GONE.
        if (TextUtils.isEmpty(textString)) {
            secondLineText.setVisibility(GONE);
        } else {
            secondLineText.setVisibility(VISIBLE);
            secondLineText.setText(textString);
        }
    }

    @Override public void setUISecondLineText(int resId) {
        // No resource has id 0, so 0 serves as the no-text case and hides the line the same way an
        // empty string does.
        if (resId == 0) {
            secondLineText.setVisibility(GONE);
        } else {
            secondLineText.setVisibility(VISIBLE);
            secondLineText.setText(resId);
        }
    }

    @Override public void setUISecondLineTextColor(int color) {
        secondLineText.setTextColor(color);
    }

    @Override public void setUISecondLineVisible(boolean visible) {
        // Only visibility changes here; the old text stays, so showing the line again shows
        // whatever was last set.
        secondLineText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUIRightButtonText(CharSequence text) {
        rightButton.setText(text);
    }

    @Override
    public void setUIRightButtonText(int resId) {
        rightButton.setText(resId);
    }

    @Override
    public void setUIRightButtonClickListener(OnClickListener listener) {
        // The listener is set on the button only, not on the whole row; passing null removes it.
        rightButton.setOnClickListener(listener);
    }

    @Override public void setUIRightText(CharSequence string) {
        rightText.setText(string);
    }

    @Override public void setUIRightText(int resId) {
        rightText.setText(resId);
    }

    @Override
    public void setUIRightTextColor(int colorResId) {
        // Despite the parameter name, this goes to setTextColor(int), so callers pass an ARGB
        // colour value.
        rightText.setTextColor(colorResId);
    }

    @Override
    public void setUIProgress(int progress) {
        // The value is passed on unchanged; its range and clamping are up to the progress bar's
        // setUIProgress.
        progressBar.setUIProgress(progress);
    }

    @Override
    public void setUIProgressColor(int colorStart, int colorEnd, int cornerRadiusStart, int cornerRadiusEnd) {
        // Both colours and both corner radii go to the progress bar in one call.
        progressBar.setUIColorAndCorner(colorStart, colorEnd, cornerRadiusStart, cornerRadiusEnd);
    }

    @Override
    public void setUIProgressVisible(boolean visible) {
        // GONE removes the bar's space, so the row closes up around it when it is hidden.
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

}
