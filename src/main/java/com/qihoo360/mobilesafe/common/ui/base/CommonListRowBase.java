/*
 * Builds a list row from a layout a subclass names through getLayoutResId. It then finds the
 * icons, three text lines, progress bar, right-side widgets and ripple container by tags from
 * RowResources. A CommonListRowDivider is added under the inflated content and takes its left
 * inset and background from the container. XML attributes fill in the initial icon, texts and
 * check state. Clicks and the enabled state go to the inner container rather than the row itself.
 * Many setUI methods have empty bodies, so they do nothing unless a subclass overrides them, while
 * the final ones act on the divider or the container.
 */
package com.qihoo360.mobilesafe.common.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.common.ui.badge.CommonBadgeView;
import com.qihoo360.mobilesafe.common.ui.other.CommonProgressBar;
import com.qihoo360.mobilesafe.common.ui.ripple.CommonRippleLinearLayout;
import com.qihoo360.mobilesafe.common.ui.textview.CommonRoundTextView;

import unnamed.RowClickListener;
import unnamed.RowResources;
import unnamed.RowResourcesHolder;
import unnamed.StyleableIds;

/**
 * 通用列表项, 底部附带分割线
 */

public abstract class CommonListRowBase extends LinearLayout {

    /**
     * Public handles to the inflated children; any of them is null when the layout has no view
     * with its tag.
     */
    public ImageView leftIcon;
    public ImageView secondaryIcon;

    public CommonRoundTextView roundText;

    public TextView firstLineText;
    public TextView secondLineText;
    public TextView thirdLineText;
    public CommonProgressBar progressBar;

    public TextView rightText;
    public CommonBadgeView badgeView;
    public Button rightButton;
    public ImageView rightCheckBox;
    public ImageView rightImage;
    public ImageView rightSelectIcon;

    /**
     * Both stay null when getLayoutResId returns 0. In that case the divider and container
     * methods, setEnabled, setInnerBackgroundResource and setOnClickListener throw
     * NullPointerException.
     */
    private CommonListRowDivider divider;
    private CommonRippleLinearLayout rowContainer;

    public CommonListRowBase(Context context) {
        super(context);
        initView(context, null);
    }

    public CommonListRowBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonListRowBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Called from the constructor, before subclass fields are initialized, so the
        // implementation must not depend on them.
        int layoutId = getLayoutResId();
        if (layoutId == 0) {
            return;
        }

        // With this as the root, the inflated views are attached and inflate returns this, so
        // every lookup below searches the same tree.
        View view = inflate(context, layoutId, this);
        RowResources rr = RowResourcesHolder.getRowResources(context);
        rowContainer = (CommonRippleLinearLayout) view.findViewWithTag(rr.rootLabel);
        leftIcon = (ImageView) this.findViewWithTag(rr.leftImageLabel);
        secondaryIcon = (ImageView) this.findViewWithTag(rr.leftFlagLabel);
        roundText = (CommonRoundTextView) this.findViewWithTag(rr.markTextLabel);

        firstLineText = (TextView) this.findViewWithTag(rr.firstTextLabel);
        secondLineText = (TextView) this.findViewWithTag(rr.secondTextLabel);
        thirdLineText = (TextView) this.findViewWithTag(rr.thirdTextLabel);
        progressBar = (CommonProgressBar) this.findViewWithTag(rr.progressViewLabel);

        rightText = (TextView) this.findViewWithTag(rr.rightTextLabel);
        badgeView = (CommonBadgeView) this.findViewWithTag(rr.rightBadgeLabel);
        rightButton = (Button) this.findViewWithTag(rr.rightBtnLabel);
        rightCheckBox = (ImageView) this.findViewWithTag(rr.selectViewLabel);
        rightImage = (ImageView) this.findViewWithTag(rr.loadingViewLabel);
        rightSelectIcon = (ImageView) this.findViewWithTag(rr.arrowViewLabel);

        // 添加分割线View
        divider = new CommonListRowDivider(getContext());
        // rowContainer must exist in the layout, because its left padding and background define
        // the divider's inset strip.
        divider.setPaddingDrawable(rowContainer.getPaddingLeft(), rowContainer.getBackground());
        // Added after inflation, so the divider is the last child and sits below the row content
        // in this vertical layout.
        addView(divider, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // attrs is null for the one-argument constructor, and the reads below then return null or
        // their defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.inner_common_pref);

        if (leftIcon != null) {
            Drawable leftDrawable = typedArray.getDrawable(StyleableIds.inner_common_pref_ui_icon);
            leftIcon.setImageDrawable(leftDrawable);
        }

        if (firstLineText != null) {
            String textStr = typedArray.getString(StyleableIds.inner_common_pref_ui_first_text);
            // A missing attribute yields null, which leaves the line empty.
            firstLineText.setText(textStr);
        }

        if (secondLineText != null) {
            String textStr = typedArray.getString(StyleableIds.inner_common_pref_ui_second_text);
            secondLineText.setText(textStr);
        }

        if (thirdLineText != null) {
            String textStr = typedArray.getString(StyleableIds.inner_common_pref_ui_third_text);
            thirdLineText.setText(textStr);
        }

        if (rightText != null) {
            String textStr = typedArray.getString(StyleableIds.inner_common_pref_ui_right_text);
            rightText.setText(textStr);
        }

        if (rightButton != null) {
            String textStr = typedArray.getString(StyleableIds.inner_common_pref_ui_right_btn_text);
            rightButton.setText(textStr);
        }

        if (rightCheckBox != null) {
            // 默认使用 false 表示没有勾选样式
            boolean initState = typedArray.getBoolean(StyleableIds.inner_common_pref_ui_enable_checkbox, false);
            rightCheckBox.setSelected(initState);
            if (rightText != null) {
                rightText.setSelected(initState);
            }
        }

        // Recycled after the last attribute read; the array must not be used after this.
        typedArray.recycle();
    }

    /**
     * 设置分割线的显示类型
     */
    public final void setUIDividerType(CommonListRowDivider.DIVIDER_TYPE type) {
        // TYPE_NONE hides the divider inside setDividerType, while setUIDividerVisible sets
        // visibility directly, so whichever call comes later decides.
        divider.setDividerType(type);
    }

    /**
     * 设置底部分割线是否可见
     */
    public final void setUIDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty here, like the other setUI methods in this class that have empty bodies.
     */
    public void setUIFirstLineText(CharSequence text) {

    }

    public void setUIFirstLineText(int resId) {

    }

    public void setUIFirstLineTextColor(int color) {

    }

    public void setUIBadgeContent(String content) {

    }

    public void setUILeftIconVisible(boolean visible) {

    }

    public void setUIArrowExpand(boolean isExpand) {

    }

    public void setUILeftImageResource(int resId) {

    }

    public void setUIBadgeShown(boolean show) {

    }

    public void setUISecondLineText(CharSequence text) {

    }

    public void setUISecondLineText(int resId) {

    }

    public void setUISecondLineTextColor(int color) {

    }

    public void setUIRightSelectVisible(boolean visible) {

    }

    /**
     * 设置整个item是否可用
     */
    public void setUIRowEnable(boolean enabled) {

    }

    /**
     * 设置右侧箭头是否可见
     */
    public void setUIArrowVisible(boolean visible) {

    }

    /**
     *
     * @param color 角标背景色
     */
    public void setUIBadgeColor(int color) {

    }

    /**
     * 设置第三行文字
     */
    public void setUIThirdLineText(CharSequence text) {

    }

    /**
     * 设置第二行是否可见
     */
    public void setUISecondLineVisible(boolean visible) {

    }

    public void setUIRightChecked(boolean checked) {

    }

    public void setUILeftImageDrawable(Drawable drawable) {

    }

    /**
     * 右侧按钮点击监听
     */
    public void setUIRightButtonClickListener(OnClickListener listener) {

    }

    // 右侧图标、多选按钮
    public void setUIRightSelectedListener(OnClickListener listener) {

    }

    public void setUIRightText(CharSequence text) {

    }

    public void setUIRightText(int resId) {

    }

    public void setUIRightTextColor(int color) {

    }

    public void setUIRightCheckedRes(int resId) {

    }

    /**
     * 设置右侧开关样式
     */
    public void setUIRightCheckedSwitchStyle(CommonSwitch.Style style) {

    }

    public void setUIRightButtonText(CharSequence text) {

    }

    public void setUIRightButtonText(int resId) {

    }

    /**
     * 加载中的状态
     */
    public void setUILoading(boolean isLoading) {

    }

    public final void setUIDisableRipple() {
        rowContainer.resetRipple();
    }

    @Override
    @Deprecated
    public void setOnClickListener(OnClickListener l) {
        // Row clicks go to the container, wrapped in a RowClickListener together with this row; no
        // listener is set on the outer row itself.
        setUIRowClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the inner container, which holds the click listener, enabled or disabled along
        // with the row.
        rowContainer.setEnabled(enabled);
    }

    public final void setUIRowClickListener(OnClickListener listener) {
        // Each call creates a new wrapper that replaces the container's previous listener.
        OnClickListener clickListener = new RowClickListener(this, listener);
        rowContainer.setOnClickListener(clickListener);
    }

    public void setUILeftIconClickListener(OnClickListener listener) {

    }

    public void setUIRightSelectEnable(boolean enabled) {

    }

    public void setUIRightSelectTag(int key, Object object) {

    }

    public void setUIProgress(int progress) {

    }

    public void setUIProgressColor(int start, int center, int end, int background) {

    }

    public void setUIProgressVisible(boolean visible) {

    }

    public ImageView getUILeftIcon() {
        // Always returns null in this class.
        return null;
    }

    public void setUIMarkTextVisible(boolean visible) {

    }

    public void setUIMarkText(int resId) {

    }

    public void setUIMarkText(CharSequence text) {

    }

    public void setUIMarkColor(int color) {

    }

    public void setUIMarkDrawable(int resId) {

    }

    public void setUIMarkDrawable(Drawable drawable) {

    }

    /**
     * 设置内部行容器的背景
     */
    public void setInnerBackgroundResource(int resid) {
        // Changes only the container's background; the divider keeps the drawable it was given in
        // initView.
        rowContainer.setBackgroundResource(resid);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    protected abstract int getLayoutResId();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any width mode becomes EXACTLY at the offered size. A wrap_content row offered AT_MOST
        // 1080px therefore measures 1080px wide, and an UNSPECIFIED spec is also made exact at its
        // size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
