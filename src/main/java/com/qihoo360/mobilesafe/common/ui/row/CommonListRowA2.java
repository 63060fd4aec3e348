/*
 * A list row with a left icon, a single line of text, a badge and a right-hand text.
 * getLayoutResId gives CommonListRowBase the a2 layout. Every setter writes straight into a widget
 * field inherited from that base, so the layout must provide those widgets. Methods not overridden
 * here keep the base class behaviour.
 */
package com.qihoo360.mobilesafe.common.ui.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qihoo360.mobilesafe.common.ui.base.CommonListRowBase;

import unnamed.LayoutIds;

/**
 * 左图，第一行文字，badge, 和右文字
 */
public class CommonListRowA2 extends CommonListRowBase {

    public CommonListRowA2(Context context) {
        super(context);
    }

    public CommonListRowA2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowA2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        // The base class uses this id as the row's layout, so the chosen layout decides which
        // inherited widgets exist.
        return LayoutIds.inner_common_list_row_a2;
    }

    @Override public void setUILeftImageResource(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override public void setUILeftImageDrawable(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
    }

    @Override public ImageView getUILeftIcon() {
        // Returns the live ImageView, so callers can change it in ways the setters do not cover.
        return leftIcon;
    }

    @Override public void setUIFirstLineText(CharSequence string) {
        firstLineText.setText(string);
    }

    @Override public void setUIRightText(CharSequence string) {
        rightText.setText(string);
    }

    @Override public void setUIBadgeColor(int color) {
        // Colour, content and shown state are three separate calls on badgeView; each changes only
        // its own property.
        badgeView.setBadgeColor(color);
    }

    @Override public void setUIBadgeShown(boolean isShown) {
        badgeView.setBadgeShown(isShown);
    }

    @Override public void setUIBadgeContent(String content) {
        badgeView.setBadgeContent(content);
    }
}
