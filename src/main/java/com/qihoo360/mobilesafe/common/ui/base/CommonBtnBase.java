/*
 * Serves as the base for two-button row controls. The constructor sets a background, inflates the
 * layout a subclass names through getLayoutResId, and finds the left and right CommonRippleButton
 * and the icon by tags from RowButtonResources. Most setUI methods have empty bodies here, so they
 * do nothing unless a subclass overrides them. setEnabled passes the state to whichever children
 * were found, a click listener on the whole control is ignored, and applyButtonStyle restyles a
 * Button from a style resource.
 */
package com.qihoo360.mobilesafe.common.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qihoo360.mobilesafe.common.ui.ripple.CommonRippleButton;

import unnamed.ColorResourceIds;
import unnamed.RowButtonResources;
import unnamed.RowResourcesHolder;
import unnamed.StyleableIds;

/**
 * 按钮控件基类, 提供设置按钮风格
 *
 */
public abstract class CommonBtnBase extends RelativeLayout {

    /**
     * Public so callers and subclasses can reach the inflated children directly; each stays null
     * if the layout has no view with its tag.
     */
    public CommonRippleButton leftButton;
    public CommonRippleButton rightButton;
    public ImageView iconView;

    public CommonBtnBase(Context context) {
        super(context);
        initViews();
    }

    public CommonBtnBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonBtnBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        // The background is set before the layout check, so it applies even when nothing is
        // inflated.
        setBackgroundResource(ColorResourceIds.inner_common_bg_color_2);

        // Called from the constructor, so a subclass implementation runs before that subclass's
        // own fields are initialized and must not depend on them.
        int layoutId = getLayoutResId();
        // A layout id of 0 skips inflation and leaves all three child fields null.
        if(layoutId == 0) {
            return;
        }

        inflate(getContext(), layoutId, this);
        RowButtonResources rr = RowResourcesHolder.getRowButtonResources(getContext());

        // Each cast throws ClassCastException if the view carrying the tag has a different type.
        leftButton = (CommonRippleButton) findViewWithTag(rr.leftButtonText);
        rightButton = (CommonRippleButton) findViewWithTag(rr.rightButtonText);
        iconView = (ImageView) findViewWithTag(rr.selectViewText);
    }

    protected abstract int getLayoutResId();

    /**
     * 设置左侧按钮文字
     * */
    public void setUILeftButtonText(CharSequence text) {

    }

    /**
     * 设置左侧按钮文字
     * */
    public void setUILeftButtonText(int resId) {

    }

    /**
     * 设置右侧按钮文字
     * */
    public void setUIRightButtonText(CharSequence text) {

    }

    /**
     * 设置右侧按钮文字
     * */
    public void setUIRightButtonText(int resId) {

    }

    /**
     * 设置右侧图片选中
     * */
    public void setUIRightChecked(boolean checked) {

    }

    /**
     * 设置左侧按钮样式
     * */
    public void setUILeftBtnStyle(int style) {

    }

    /**
     * 设置右侧按钮样式
     * */
    public void setUIRightBtnStyle(int style) {

    }


    /**
     * 设置左侧按钮点击监听
     * */
    public void setUILeftButtonClickListener(OnClickListener listener) {

    }

    /**
     * 设置右侧按钮点击监听
     * */
    public void setUIRightButtonClickListener(OnClickListener listener) {

    }


    /**
     * 设置右侧图片选中监听
     * */
    public void setUIRightSelectedListener(OnClickListener listener) {

    }

    /**
     * 设置左侧按钮是否可用
     * @hide
     */
    public void setUILeftButtonEnabled(boolean enabled) {

    }

    /**
     * 设置右侧按钮否可用
     * @hide
     */
    public void setUIRightButtonEnabled(boolean enabled) {

    }

    /**
     * 设置背景颜色
     * */
    public void setUIBackGroundColor(int color) {

    }

    /**
     * 右选图标或多选框
     * @hide
     */
    public void setUIRightSelectedVisible(boolean visible) {

    }

    /**
     * 设置左侧按钮是否可见
     * */
    public void setUILeftButtonVisible(boolean visible) {

    }

    /**
     * Empty here, like the other setUI setters in this class.
     */
    public void setUILeftButtonTag(int key, Object object) {
    }

    public void setUIRightButtonTag(int key, Object object) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null checks cover layouts that lack a child and the case where nothing was inflated.
        if (leftButton != null) {
            leftButton.setEnabled(enabled);
        }
        if (rightButton != null) {
            rightButton.setEnabled(enabled);
        }
        if (iconView != null) {
            iconView.setEnabled(enabled);
        }
    }

    /**
     * @hide
     */
    @Override
    @Deprecated
    public void setOnClickListener(OnClickListener l) {
        // 不处理整体点击
    }

    /**
     * @hide
     * 设置按钮背景、文字颜色和左右内边距
     */
    public void applyButtonStyle(Button btn, int defStyle) {
        // Reads the Btn attributes from the style resource defStyle. If a padding attribute is
        // missing, the button keeps its current left or right padding.
        TypedArray a = getContext().obtainStyledAttributes(defStyle, StyleableIds.Btn);

        btn.setBackgroundDrawable(a.getDrawable(StyleableIds.Btn_btnBackground));

        btn.setTextColor(a.getColorStateList(StyleableIds.Btn_btnTextColor));

        btn.setPadding(
                a.getDimensionPixelOffset(StyleableIds.Btn_btnPaddingLeft, btn.getPaddingLeft()),
                btn.getPaddingTop(),
                a.getDimensionPixelOffset(StyleableIds.Btn_btnPaddingRight, btn.getPaddingRight()),
                btn.getPaddingBottom());
        // Must come after the last read, because a recycled TypedArray cannot be read again.
        a.recycle();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
