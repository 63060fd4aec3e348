/*
 * Header layout that inflates interceptor_top_layout_cc into itself and holds a title, a summary
 * line and a CommonTopViewCCCircle. The text setters also set the content description for
 * accessibility. The getters expose the circle and the title so callers can set them up directly.
 */
package com.qihoo.wifi.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;

import unnamed.CommonUtils;

public class CommonTopViewCC extends LinearLayout {
    
    private TextView titleView;
    
    private TextView summaryView;
    private CommonTopViewCCCircle circle;
    
    public CommonTopViewCC(final Context context) {
        super(context);
        initView(context);
    }

    public CommonTopViewCC(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    private void initView(final Context context) {
        // The third argument attaches the inflated children to this layout.
        inflate(context, R.layout.interceptor_top_layout_cc, this);
        // The layout must contain a CommonTopViewCCCircle with id left_img and TextViews with ids
        // title and left_title.
        circle = (CommonTopViewCCCircle) CommonUtils.findView(this, R.id.left_img);
        titleView = (TextView) CommonUtils.findView(this, R.id.title);
        
        summaryView = (TextView) CommonUtils.findView(this, R.id.left_title);
    }

    public void setText(final CharSequence text) {
        titleView.setText(text);
        titleView.setContentDescription(text);
    }
    
    public void setSummaryText(final CharSequence text) {
        summaryView.setText(text);
        summaryView.setContentDescription(text);
    }

    
    public CommonTopViewCCCircle getLeftCircle() {
        return circle;
    }
    
    public TextView getTextView() {
        return titleView;
    }
}
