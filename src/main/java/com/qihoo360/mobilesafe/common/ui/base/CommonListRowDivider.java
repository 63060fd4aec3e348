/*
 * Draws a one-pixel-high line under a list row in one of three styles. TYPE_MARGIN_LEFT paints the
 * row background over the left inset set by setPaddingDrawable and the divider color after it.
 * TYPE_FULL paints the color across the full width, and TYPE_NONE hides the view. The color and
 * type setters invalidate only when the value changes.
 */
package com.qihoo360.mobilesafe.common.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorResourceIds;

/**
 * 分割线
 */
public class CommonListRowDivider extends View {
    // 间隔样式
    private DIVIDER_TYPE dividerType;
    private Paint paint;
    private int dividerColor;
    private int paddingLeft;
    private Drawable paddingDrawable;

    public CommonListRowDivider(Context context) {
        this(context, null);
    }

    public CommonListRowDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonListRowDivider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        setDividerColor(getResources().getColor(ColorResourceIds.inner_common_bg_color_7));
        // dividerType starts out null, so this first call always applies, stores the left-margin
        // style and makes the view visible.
        setDividerType(DIVIDER_TYPE.TYPE_MARGIN_LEFT);
    }

    public void setPaddingDrawable(int paddingLeft, Drawable bgDrawable) {
        this.paddingLeft = paddingLeft;

        // A null background leaves the inset strip unpainted.
        if (bgDrawable == null) {
            paddingDrawable = null;
        } else {
            paddingDrawable = bgDrawable.mutate();
            // The bounds span the left inset, paddingLeft wide and 1px high, matching the fixed
            // divider height.
            paddingDrawable.setBounds(0, 0, this.paddingLeft, 1);
        }

        invalidate();
    }

    /**
     * @param color 设置分割线颜色
     */
    public void setDividerColor(int color) {
        // Equal colors are ignored, so repeated calls with the same value do not redraw.
        if (color != this.dividerColor) {
            this.dividerColor = color;
            invalidate();
        }
    }

    // 设置分割线类型
    public void setDividerType(DIVIDER_TYPE dividerType) {
        if (dividerType != this.dividerType) {

            if (dividerType == DIVIDER_TYPE.TYPE_NONE) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }

            this.dividerType = dividerType;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(dividerColor);
        if (dividerType == DIVIDER_TYPE.TYPE_MARGIN_LEFT) {
            if (paddingDrawable != null) {
                paddingDrawable.draw(canvas);
            }
            // For example, paddingLeft 48 on a 1080px-wide view paints the color from x 48 to 1080
            // in row 0.
            canvas.drawRect(paddingLeft, 0, getWidth(), 1, paint);
        } else if (dividerType == DIVIDER_TYPE.TYPE_FULL) {
            canvas.drawRect(0, 0, getWidth(), 1, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 1px whatever the layout params ask, including the
        // WRAP_CONTENT used by CommonListRowBase.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public enum DIVIDER_TYPE {
        /**
         * 左侧留出行容器的内边距
         */
        TYPE_MARGIN_LEFT,

        /**
         * 全屏宽度
         */
        TYPE_FULL,

        /**
         * 隐藏
         */
        TYPE_NONE;
    }
}
