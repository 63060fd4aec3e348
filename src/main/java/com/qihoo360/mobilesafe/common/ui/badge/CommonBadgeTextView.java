/*
 * Shows a TextView with a badge that a BadgeHelper draws over it. Each time the size changes, the
 * helper is told the view size, plus the top drawable's size when there is one. The setBadge
 * methods pass content, color and visibility to the helper, and setBadgeSuperCircleDot picks which
 * visibility call is used.
 */
package com.qihoo360.mobilesafe.common.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.BadgeHelper;

public class CommonBadgeTextView extends TextView {
    private boolean badgeSuperCircleDot;
    private BadgeHelper badgeHelper;

    public CommonBadgeTextView(Context context) {
        this(context, null);
    }

    public CommonBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.badgeHelper = new BadgeHelper(this, context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a top compound drawable, the anchor uses only the view size; with one, that
        // drawable's bounds are passed as well. The anchor is recomputed only when the size
        // changes.
        if (getCompoundDrawables() == null
                || getCompoundDrawables()[1] == null) {
            this.badgeHelper.setAnchor(w, h);
        } else {
            this.badgeHelper.setAnchorWithInsets(
                    w,
                    h,
                    getCompoundDrawables()[1].getBounds().width(),
                    getCompoundDrawables()[1].getBounds().height()
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, so the badge sits on top of it.
        this.badgeHelper.draw(canvas);
    }

    public void setBadgeContent(String content) {
        this.badgeHelper.setText(content);
    }

    public void setBadgeShown(boolean isShow) {
        // The flag is read only here, so set it before calling setBadgeShown.
        if (badgeSuperCircleDot) {
            this.badgeHelper.setVisibleWithSize(isShow, badgeSuperCircleDot);
        } else {
            this.badgeHelper.setVisible(isShow);
        }
    }

    public void setBadgeColor(int bgColor) {
        this.badgeHelper.setBgColor(bgColor);
    }

    public void setBadgeSuperCircleDot(boolean isSuperCircleDot){
        this.badgeSuperCircleDot = isSuperCircleDot;
    }

    public void setCompoundDrawableTop(final Drawable drawableTop, final int width, final int height) {
        // setCompoundDrawables does not size drawables, so empty bounds are filled first. width
        // and height are used when both are nonzero; otherwise the intrinsic size is used, so (0,
        // 40) falls back to intrinsic. Bounds that are already set are kept.
        if (drawableTop != null && drawableTop.getBounds().isEmpty()) {
            if (width != 0 && height != 0) {
                drawableTop.setBounds(0, 0, width, height);
            } else {
                drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
            }
        }

        final Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, right and bottom drawables and replaces only the top one.
        setCompoundDrawables(drawables[0], drawableTop, drawables[2], drawables[3]);
    }
}
