/*
 * A horizontal row with a result icon next to a description. The constructor inflates the layout
 * and looks up both views once, and the setters take resource ids only.
 */
package com.qihoo360.mobilesafe.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * 顶部显示文字的布局，包括图标和文字
 * 
 */
public class CommonTopCenterResultView extends LinearLayout {

    private final Context hostContext;

    private final ImageView resultIcon;
    private final TextView resultDesc;

    public CommonTopCenterResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        inflate(context, LayoutIds.inner_common_top_center_result_view,
                this);

        resultIcon = (ImageView) findViewById(ViewIds.result_icon);
        resultDesc = (TextView) findViewById(ViewIds.result_desc);
        // Called after super has read the XML, so it forces horizontal even if the layout declares
        // another orientation.
        setOrientation(LinearLayout.HORIZONTAL);
    }

    // 设置图片
    public void setResultIcon(int resId) {
        // resId names a drawable resource.
        resultIcon.setImageResource(resId);
    }

    // 设置文字
    public void setResultTips(int resId) {
        // resId names a string resource.
        resultDesc.setText(resId);
    }

}
