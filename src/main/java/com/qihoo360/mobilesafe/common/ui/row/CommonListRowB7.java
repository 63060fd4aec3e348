package com.qihoo360.mobilesafe.common.ui.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

import unnamed.AnimResources;
import unnamed.LayoutIds;

/**
 * 左图，第一行文字，右侧勾选图/加载，箭头
 */
public class CommonListRowB7 extends CommonListRowBase {

    public CommonListRowB7(Context context) {
        super(context);
    }

    public CommonListRowB7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowB7(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.inner_common_list_row_b7;
    }

    @Override public void setUILeftImageResource(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override public void setUIFirstLineText(CharSequence string) {
        firstLineText.setText(string);
    }

    @Override public void setUIArrowVisible(boolean visible) {
        rightSelectIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The right image: a drawable resource shown in the check place.
     */
    @Override public void setUIRightCheckedRes(int resId) {
        rightCheckBox.setImageResource(resId);
    }

    /**
     * While loading, the spinning image takes the check image's place (INVISIBLE, so the row
     * keeps its width).
     */
    @Override public void setUILoading(boolean isLoading) {
        rightImage.setVisibility(isLoading ? VISIBLE : GONE);
        rightCheckBox.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        if (isLoading) {
            Animation loadingAnim = AnimationUtils.loadAnimation(getContext().getApplicationContext(), AnimResources.inner_common_loading);
            rightImage.startAnimation(loadingAnim);
        } else {
            rightImage.clearAnimation();
        }
    }
}
