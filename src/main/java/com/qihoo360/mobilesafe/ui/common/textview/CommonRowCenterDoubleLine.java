/*
 * Stacks a single-line main text above a single-line summary text in a vertical LinearLayout, and
 * both end in an ellipsis when too long. The summary starts hidden, and setSummaryText shows it
 * only for non-empty text, so a row without a summary shows just the main line, vertically
 * centered. The setters mirror each text into its content description and pass the enabled state
 * on to both children.
 */
package com.qihoo360.mobilesafe.ui.common.textview;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.CommonUtils;

public class CommonRowCenterDoubleLine extends LinearLayout {
    private CommonSummaryTextView summaryText;
    private CommonMainTextView mainText;

    public CommonRowCenterDoubleLine(Context context) {
        this(context, null);
    }

    public CommonRowCenterDoubleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // These params, with their 2-unit bottom margin, go only to the main text and make the gap
        // between the two lines; the summary gets plain wrap-content params.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 2);
        mainText = new CommonMainTextView(getContext());
        summaryText = new CommonSummaryTextView(getContext());
        mainText.setEllipsize(TruncateAt.END);
        summaryText.setEllipsize(TruncateAt.END);
        mainText.setSingleLine();
        summaryText.setSingleLine();
        // GONE rather than INVISIBLE, so the hidden summary takes no space and CENTER_VERTICAL
        // centers the main text alone.
        summaryText.setVisibility(View.GONE);
        addView(mainText, layoutParams);
        addView(summaryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSummaryText(CharSequence text) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the summary. The text is
        // still set, so no stale summary is kept behind the hidden view.
        boolean empty = TextUtils.isEmpty(text);
        summaryText.setVisibility(empty ? View.GONE : View.VISIBLE);
        summaryText.setText(text);
        summaryText.setContentDescription(text);
    }

    public void setMainText(CharSequence text) {
        mainText.setText(text);
        mainText.setContentDescription(text);
    }

    public void setSummaryTextColor(int color) {
        // color is a color resource id, not an ARGB value, because it is resolved through
        // getResources().getColor; passing a raw color here is not a valid argument.
        summaryText.setTextColor(getResources().getColor(color));
    }

    // 设置摘要文字的省略方式
    public void setSummaryEllipsize(TruncateAt ellipsize) {
        summaryText.setEllipsize(ellipsize);
    }

    // 设置主文字的省略方式
    public void setMainTextEllipsize(TruncateAt ellipsize) {
        mainText.setEllipsize(ellipsize);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Both texts follow the row's enabled state, so a disabled row also disables its main and
        // summary text.
        super.setEnabled(enabled);
        mainText.setEnabled(enabled);
        summaryText.setEnabled(enabled);
    }

    /**
     * 设置摘要文字显示字数
     *
     * @param ems 摘要文字显示字数
     */
    public void setSummaryEms(int ems) {
        summaryText.setEms(ems);
    }
}
