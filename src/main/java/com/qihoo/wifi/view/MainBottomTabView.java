/*
 * Bottom navigation tab that draws a three-layer icon above its text, with a badge painted over
 * it. setIconDrawables stores the layers and two text colours. updateSelectedState and
 * setSelectIconAndText switch fully between the unselected layer and the two selected layers by
 * alpha, while applyFadeProgress and applyColorProgress blend them during a partial page swipe.
 * Each icon update builds a LayerDrawable over the shared iconDrawables array and sets it as the
 * top compound drawable, bounded by the stored iconWidth and iconHeight. onSizeChanged and onDraw
 * keep the BadgeHelper anchored to that top icon and draw it after the text.
 */
package com.qihoo.wifi.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.BadgeHelper;
import unnamed.CommonUtils;
import unnamed.FirstHalfInterpolator;
import unnamed.ReverseHalfInterpolator;
import unnamed.SecondIconFadeInterpolator;

public class MainBottomTabView extends TextView {

    // [0] is shown when not selected, [1] and [2] when selected
    private Drawable[] iconDrawables;
    private int iconWidth, iconHeight;
    private BadgeHelper badgeDrawable;
    /**
     * When true, setIconDrawables skips applying the initial look, so no icon is shown until
     * updateSelectedState or another update runs.
     */
    private boolean updatable = false;
    private ArgbEvaluator colorEvaluator;
    private int normalColor, selectedColor;
    /**
     * Each interpolator reshapes swipe progress for one icon layer; applyFadeProgress turns each
     * result into that layer's alpha.
     */
    private FirstHalfInterpolator thirdIconFadeInterpolator = new FirstHalfInterpolator(null);
    private SecondIconFadeInterpolator secondIconFadeInterpolator = new SecondIconFadeInterpolator(null);
    private ReverseHalfInterpolator firstIconFadeInterpolator = new ReverseHalfInterpolator(null);
    private int viewId = 0;

    public MainBottomTabView(Context context) {
        this(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131034158));
        // 12dp top and 9dp bottom padding, with 3dp between the icon and the text.
        setPadding(0, CommonUtils.dp2px(context, 12), 0, CommonUtils.dp2px(context, 9));
        setCompoundDrawablePadding(CommonUtils.dp2px(context, 3));
        badgeDrawable = new BadgeHelper(this, context);
        badgeDrawable.setPaddingHorizontal(CommonUtils.dp2px(context, 16));
        // Built as FrameLayout params with centre gravity because MainIconIndicator places each
        // tab inside its own FrameLayout wrapper.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    public void setViewId(int id) {
        viewId = id;
    }

    public int getViewId() {
        return viewId;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a top icon the badge is anchored relative to the icon's intrinsic size rather than
        // the whole view, so it follows the icon whatever the view size.
        if (getCompoundDrawables() != null && getCompoundDrawables()[1] != null) {
            badgeDrawable.setAnchorWithInsets(w, h, getCompoundDrawables()[1].getIntrinsicWidth(), getCompoundDrawables()[1].getIntrinsicHeight());
        } else {
            badgeDrawable.setAnchor(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badgeDrawable.draw(canvas);
    }

    /**
     * The array is allocated once and its slots overwritten, so the same array backs every
     * LayerDrawable built later. Without updatable the selected look (index 0) is applied at once,
     * with whatever icon size is stored at that time; iconWidth and iconHeight are zero until
     * setIconSize or setSelectIconAndText stores one.
     */
    public void setIconDrawables(Drawable background, Drawable clearTop, Drawable plus, int normalColor, int selectedColor) {
        if (colorEvaluator == null) {
            colorEvaluator = new ArgbEvaluator();
        }
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        if (iconDrawables == null) {
            iconDrawables = new Drawable[3];
        }
        iconDrawables[0] = background;
        iconDrawables[1] = clearTop;
        iconDrawables[2] = plus;
        if (!updatable) {
            setSelectIconAndText(iconDrawables, 0, iconWidth, iconHeight);
        }
    }

    /**
     * Requires setIconDrawables first, since iconDrawables is null before it. Selected shows
     * layers 1 and 2 fully and hides layer 0; unselected does the reverse.
     */
    public void updateSelectedState(boolean isSelected) {
        if (isSelected) {
            iconDrawables[0].setAlpha(0);
            iconDrawables[1].setAlpha(255);
            iconDrawables[2].setAlpha(255);
            setTextColor(selectedColor);
        } else {
            iconDrawables[0].setAlpha(255);
            iconDrawables[1].setAlpha(0);
            iconDrawables[2].setAlpha(0);
            setTextColor(normalColor);
        }
        LayerDrawable drawable = new LayerDrawable(iconDrawables);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Each layer's alpha is (1 − interpolated progress) × 255, truncated by the int cast: an
     * interpolated 0.25 gives 191.25, stored as 191.
     */
    public void applyFadeProgress(float progress) {
        float firstAlphaProgress = firstIconFadeInterpolator.getInterpolation(progress);
        iconDrawables[0].setAlpha((int) ((1 - firstAlphaProgress) * 255));
        float secondAlphaProgress = secondIconFadeInterpolator.getInterpolation(progress);
        iconDrawables[1].setAlpha((int) ((1 - secondAlphaProgress) * 255));
        float thirdAlphaProgress = thirdIconFadeInterpolator.getInterpolation(progress);
        iconDrawables[2].setAlpha((int) ((1 - thirdAlphaProgress) * 255));
        LayerDrawable drawable = new LayerDrawable(iconDrawables);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        setCompoundDrawables(null, drawable, null, null);
    }

    public void applyColorProgress(float progress) {
        float secondIconProgress = secondIconFadeInterpolator.getInterpolation(progress);
        // ArgbEvaluator yields selectedColor at fraction 0 and normalColor at fraction 1, blending
        // the channels in between.
        setTextColor((Integer) colorEvaluator.evaluate(secondIconProgress, selectedColor, normalColor));
    }

    public void setSelectIconAndText(Drawable[] iconDrawables, int index, int iconWidth, int iconHeight) {
        // Index 0 selects here and any other index gives the unselected look. The passed size is
        // also stored, so later icon rebuilds reuse it.
        if (index == 0) {
            iconDrawables[0].setAlpha(0);
            iconDrawables[1].setAlpha(255);
            iconDrawables[2].setAlpha(255);
            setTextColor(selectedColor);
        } else {
            iconDrawables[0].setAlpha(255);
            iconDrawables[1].setAlpha(0);
            iconDrawables[2].setAlpha(0);
            setTextColor(normalColor);
        }
        LayerDrawable drawable = new LayerDrawable(iconDrawables);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        setCompoundDrawables(null, drawable, null, null);
    }

    public void setIconSize(int iconWidth, int iconHeight) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    public void setUpdate(boolean update) {
        this.updatable = update;
    }

    public void setBadgeContent(String result) {
        badgeDrawable.setText(result);
    }

    public void setBadgeShown(boolean visibility) {
        badgeDrawable.setVisible(visibility);
    }

    public void setBadgeColor(int color) {
        badgeDrawable.setBgColor(color);
    }
}
