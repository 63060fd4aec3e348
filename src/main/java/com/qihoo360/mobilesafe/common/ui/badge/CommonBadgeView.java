/*
 * Shows a badge as a TextView whose background depends on the text. Text longer than one character
 * gets a rounded rectangle, a single character gets a circle, and empty text gets a 6dp dot.
 * setBadgeContent normalizes the text: numbers over 99 become "99+" and a lone 0 becomes empty. It
 * also restores the saved layout size when leaving dot mode. onSizeChanged rebuilds the
 * background. setPureCircle shrinks the layout to the dot and keeps the previous width and height
 * in savedWidth and savedHeight until text returns.
 */
package com.qihoo360.mobilesafe.common.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BadgeDrawable;
import unnamed.CommonUtils;
import unnamed.RoundRectDrawable;

/**
 * view角标控件
 */
public class CommonBadgeView extends TextView {
    /**
     * Default badge fill, an opaque red in ARGB.
     */
    private int backgroundColor = 0xffeb452e;
    private int textColor = Color.WHITE;

    private float density;
    private int dotSize;
    private int padding;
    private Paint paint;
    private boolean pureCircle;
    private int savedWidth;
    private int savedHeight;

    public CommonBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CommonBadgeView(Context context) {
        this(context, null);
    }

    public CommonBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    // initialize variable
    private void initView(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setGravity(Gravity.CENTER);
        density = getContext().getResources().getDisplayMetrics().density;
        // 3.5dp in pixels, truncated, and padding is twice that. For example, density 2 gives
        // dotSize 7 and padding 14.
        dotSize = (int) (3.5f * density);
        padding = 2 * dotSize;

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);// 默认11dp

        float textSizePixel = getTextSize();
        // The extra horizontal padding is 3/8 of the text size. For example, 22px text gives (22 -
        // 5.5) / 2 = 8.25, truncated to 8, so left and right padding become 22 at density 2.
        int extraHorizontalWidth = (int) (Math.abs(textSizePixel - textSizePixel / 4f) / 2f);
        setPadding(padding + extraHorizontalWidth, padding, padding + extraHorizontalWidth, padding);
        setTextColor(textColor);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // update background
    private void updateBackground(int w, int h) {
        // No background is built while either dimension is zero or less.
        if (w <= 0 || h <= 0) {
            return;
        }

        CharSequence contentText = getText();
        if (TextUtils.isEmpty(contentText)) {
            contentText = "";
        }
        // The width returned by CommonUtils.getTextWidth picks the shape below; null or empty text
        // counts as "".
        int contentLength = CommonUtils.getTextWidth(contentText.toString());

        BadgeDrawable drawableBg;
        // Text longer than one character gets a rounded-rectangle background. It is built from the
        // same 3/8-of-text-size value and 3.5dp, and filled with backgroundColor.
        if (contentLength > 1) {
            float textSizePixel = getTextSize();
            int extraHorizontalWidth = (int) (Math.abs(textSizePixel - textSizePixel / 4f) / 2f);
            RoundRectDrawable roundRectDrawable = new RoundRectDrawable(extraHorizontalWidth, (int) (3.5f * density));
            roundRectDrawable.getPaint().setStyle(Paint.Style.FILL);
            roundRectDrawable.getPaint().setTextAlign(Paint.Align.CENTER);
            roundRectDrawable.getPaint().setTextSize(CommonUtils.sp2px(getContext(), 9));
            roundRectDrawable.getPaint().setFakeBoldText(true);

            roundRectDrawable.getPaint().setColor(backgroundColor);
            setBackgroundDrawable(roundRectDrawable);
        } else if (contentLength == 1) {
            // diameter设计稿为13dp
            int diameterSize = CommonUtils.dp2px(getContext(), 13);
            // The radius is half the 13dp diameter, rounded down by integer division, plus 2dp of
            // padding.
            int radiusSize = diameterSize / 2;
            int paddingSize = CommonUtils.dp2px(getContext(), 2);
            drawableBg = new BadgeDrawable(this, radiusSize + paddingSize, backgroundColor);
            // 改变默认字体大小
            drawableBg.getPaint().setTextSize(CommonUtils.sp2px(getContext(), 9));
            drawableBg.getPaint().setStyle(Paint.Style.FILL);
            drawableBg.getPaint().setTextAlign(Paint.Align.CENTER);
            drawableBg.getPaint().setFakeBoldText(true);
            setBackgroundDrawable(drawableBg);
        } else {
            // 纯红点
            setPureCircle();
        }
    }

    /**
     * 纯红点，不显示数字
     */
    public void setPureCircle() {
        // Needs existing layout params, so the view must already have them, for example from its
        // parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Only the first entry into dot mode saves the size. setLayoutParams below leads to
        // another size change that calls this method again, and the flag stops the 6dp values from
        // overwriting the saved ones.
        if (!pureCircle) {
            savedWidth = layoutParams.width;
            savedHeight = layoutParams.height;
            pureCircle = true;
        }
        layoutParams.width = CommonUtils.dp2px(getContext(), 6);
        layoutParams.height = layoutParams.width;
        setLayoutParams(layoutParams);
        setBackgroundDrawable(new BadgeDrawable(this, CommonUtils.dp2px(getContext(), 6) / 2, backgroundColor));
        // Always makes the badge visible, even after an earlier setBadgeShown(false).
        setVisibility(View.VISIBLE);
    }

    /**
     * 设置角标显示的内容
     */
    public void setBadgeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // 处理2位及以上数字显示带加号
        if (CommonUtils.getTextWidth(content) >= 2) {
            // With two or more characters, numeric values above 99 are capped: "150" becomes
            // "99+", while "42" and non-numeric text stay unchanged.
            if (CommonUtils.isNumeric(content)) {
                int badgeNum = Integer.valueOf(content);
                if (badgeNum > 99) {
                    content = "99+";
                }
            }
            // 其他非数字内容直接展示
        } else if (CommonUtils.getTextWidth(content) >= 1) {
            // 处理数字内容为0应当展示纯点
            if (CommonUtils.isNumeric(content)) {
                int badgeNum = Integer.valueOf(content);
                // A single "0" becomes empty text, which later produces the dot.
                if (badgeNum == 0) {
                    content = "";
                }
            }
            // 空字符串为纯红点
        }
        // Leaving dot mode puts back the width and height saved by setPureCircle before the new
        // text is set.
        if (pureCircle && !TextUtils.isEmpty(content)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = savedWidth;
            layoutParams.height = savedHeight;
            pureCircle = false;
            setLayoutParams(layoutParams);
        }
        setText(content);
    }

    public void setBadgeShown(boolean bShow) {
        // Uses GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    public void setBadgeColor(int bgColor) {
        // Only stores the color; it is applied the next time a background is built in
        // onSizeChanged or setPureCircle.
        backgroundColor = bgColor;
    }
}
