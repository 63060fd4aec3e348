/*
 * Shows a large number with a unit text above it and an optional caption below, all inflated once
 * in the constructor. setContent turns a byte count into a number and a unit through
 * CommonUtils.formatSize. The other setters change the number, either unit text, the font sizes or
 * the color directly. Each text setter also writes the same string into the content description.
 * setTopFont, setFloatClearStateFont and setFloatClearScanFont are presets that set all three font
 * sizes together.
 */
package com.qihoo360.mobilesafe.common.ui.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CommonUtils;
import unnamed.DimenRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds;

public class CommonTopCenterView extends LinearLayout {

    private final Context hostContext;
    private final TextView centerTopUnitView;
    private final TextView centerNumberView;
    private final TextView centerBottomUnitView;
    /**
     * Only the number and the bottom caption get this typeface, and the top unit keeps the
     * layout's. If getCustomTypeface returns null, all three keep their layout typeface.
     */
    private final Typeface typeface;
    
    public CommonTopCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context; 
        typeface = CommonUtils.getCustomTypeface(hostContext);
        inflate(context, LayoutIds.inner_common_top_center_view,
                this);

        centerTopUnitView = (TextView) findViewById(ViewIds.clear_scan_unit);
        centerNumberView = (TextView) findViewById(ViewIds.clear_scan_number);
        centerBottomUnitView = (TextView) findViewById(ViewIds.clear_bottom_unit);
        if (typeface != null) {
            centerNumberView.setTypeface(typeface);
            centerBottomUnitView.setTypeface(typeface);
        }
    }

    /**
     * 内容(数字和单位)
     */
    public void setContent(long size) {
        // Index 0 is read as the number and index 1 as the unit; a unit of exactly "B" takes the
        // branch below.
        String[] formatSizes = CommonUtils.formatSize(size);
        // 以字节为单位时显示 0.00KB
        if ("B".equals(formatSizes[1])) {
            // Example: if formatSize(512) yields the unit "B", the view shows 0.00 with KB rather
            // than the byte value.
            centerNumberView.setText("0.00");
            centerNumberView.setContentDescription("0.00");
            centerTopUnitView.setText("KB");
            centerTopUnitView.setContentDescription("KB");
            return;
        }

        centerNumberView.setText(formatSizes[0]);
        centerNumberView.setContentDescription(formatSizes[0]);
        centerTopUnitView.setText(formatSizes[1]);
        centerTopUnitView.setContentDescription(formatSizes[1]);        
    }

    /**
     * 数字(普通数字)
     */
    public void setContentNumber(int number) {
        // Writes the plain decimal digits and leaves the unit untouched. Which overload runs
        // depends on the argument's static type, so setContentNumber(5) shows 5, while 5L goes
        // through formatSize.
        centerNumberView.setText(String.valueOf(number));
        centerNumberView.setContentDescription(String.valueOf(number));
    }

    /**
     * 数字(存储空间)
     */
    public void setContentNumber(long size) {

        String[] formatSizes = CommonUtils.formatSize(size);
        // Unlike setContent, this changes only the number, so a byte-sized value shows 0.00 beside
        // whatever unit was set before.
        if ("B".equals(formatSizes[1])) {
            centerNumberView.setText("0.00");
            centerNumberView.setContentDescription("0.00");
            return;
        }
        centerNumberView.setText(formatSizes[0]);
        centerNumberView.setContentDescription(formatSizes[0]);        
    }

    /**
     * 中间数字字号
     */
    public void setCenterNumberFont(int font) {
        // font is a dimen resource id, not a size. getDimension converts it to pixels, hence the
        // PX unit.
        centerNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(font));
    }

    /**
     * 顶部单位文字
     */
    public void setCenterTopUnit(int id) {
        // id names a string resource.
        setCenterTopUnit(getResources().getString(id));
    }

    public void setCenterTopUnit(String text) {
        centerTopUnitView.setText(text);
        centerTopUnitView.setContentDescription(text);        
    }

    /**
     * 顶部单位文字字号
     */
    public void setCenterTopUnitFont(int font) {
        centerTopUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(font));
    }

    /**
     * 底部单位文字
     */
    public void setCenterBottomUnit(String text) {
        centerBottomUnitView.setText(text);
        centerBottomUnitView.setContentDescription(text);
        // Setting any text also makes the caption visible, even if
        // setCenterBottomUnitVisible(false) hid it earlier.
        centerBottomUnitView.setVisibility(View.VISIBLE);
    }

    public void setCenterBottomUnit(int id) {
        setCenterBottomUnit(getResources().getString(id));
    }

    /**
     * 底部单位文字字号
     */
    public void setCenterBottomUnitFont(int font) {
        centerBottomUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(font));
    }

    /**
     * 底部单位文字的显示或消失
     */
    public void setCenterBottomUnitVisible(boolean isVisiable) {
        // false gives INVISIBLE, so the caption keeps its space in the layout.
        centerBottomUnitView.setVisibility(isVisiable ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * Sets sizes only; caption text and visibility are left as they are.
     */
    public void setTopFont() {
        setCenterNumberFont(DimenRes.common_number_size_d);
        setCenterTopUnitFont(DimenRes.inner_common_font_size_e);
        setCenterBottomUnitFont(DimenRes.inner_common_font_size_f);
    }

    public void setFloatClearStateFont() {
        setCenterNumberFont(DimenRes.common_number_size_f);
        setCenterTopUnitFont(DimenRes.inner_common_font_size_f);
        setCenterBottomUnitFont(DimenRes.inner_common_font_size_f);
        setCenterBottomUnitVisible(true);
        // setText resolves the string id itself, but the content description needs the resolved
        // string, hence the separate getString.
        centerBottomUnitView.setText(StringIds.common_already_used);
        centerBottomUnitView.setContentDescription(getResources().getString(StringIds.common_already_used));
    }

    public void setFloatClearScanFont() {
        setCenterNumberFont(DimenRes.common_number_size_c);
        setCenterTopUnitFont(DimenRes.inner_common_font_size_e);
        setCenterBottomUnitFont(DimenRes.inner_common_font_size_e);
        setCenterBottomUnitVisible(true);
        centerBottomUnitView.setText(StringIds.common_advice_clear);
        centerBottomUnitView.setContentDescription(getResources().getString(StringIds.common_advice_clear));            
    }

    /**
     * Applies one color to all three texts, since there is no per-view color setter.
     */
    public void setTextColor(int color) {
        this.centerTopUnitView.setTextColor(color);
        this.centerNumberView.setTextColor(color);
        this.centerBottomUnitView.setTextColor(color);
    }
}
