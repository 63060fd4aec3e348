/*
 * Same two-line arrangement in a vertical LinearLayout: a main text over a summary text, each
 * single-line and ellipsized at the end, with 2 units between them. Unlike
 * CommonRowCenterDoubleLine, the summary is always visible and there is no vertical centering.
 * Callers reach both children through the getters to set text and styling.
 */
package com.qihoo360.mobilesafe.ui.common.textview;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.CommonUtils;

/**
 * 中间双行文本布局
 */
public class CommonRowCenterDoubleLineE extends LinearLayout {
    private CommonSummaryTextViewE summaryText;
    private CommonMainTextViewE mainText;

    public CommonRowCenterDoubleLineE(Context context) {
        this(context, null);
    }

    public CommonRowCenterDoubleLineE(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 2);
        mainText = new CommonMainTextViewE(getContext());
        summaryText = new CommonSummaryTextViewE(getContext());
        mainText.setEllipsize(TruncateAt.END);
        summaryText.setEllipsize(TruncateAt.END);
        mainText.setSingleLine();
        summaryText.setSingleLine();
        addView(mainText, layoutParams);
        addView(summaryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CommonSummaryTextViewE getSummaryText() {
        return summaryText;
    }

    public CommonMainTextViewE getMainText() {
        return mainText;
    }

    /**
     * Replaces the END ellipsize set in initViews; the summary's ellipsize can be changed through
     * getSummaryText.
     */
    public void setMainTextEllipsize(TruncateAt ellipsize) {
        mainText.setEllipsize(ellipsize);
    }
}
