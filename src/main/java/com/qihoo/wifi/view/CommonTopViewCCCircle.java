/*
 * Stacks a MediaStoreCircleProgressBar under a centred percentage label, both filling the frame.
 * setProgress updates the bar and the label together. setData and setColor pass their values
 * straight to the bar; setData adds a fixed fifth argument of 2.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewUtils;

public class CommonTopViewCCCircle extends FrameLayout {
    private MediaStoreCircleProgressBar progressBar;
    protected TextView valueText;
    protected RelativeLayout textContainer;
    private Typeface typeface;
    public CommonTopViewCCCircle(final Context context) {
        super(context);
        initView(context);
    }

    public CommonTopViewCCCircle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        progressBar = new MediaStoreCircleProgressBar(context);
        textContainer = new RelativeLayout(context);
        valueText = new TextView(context);
        valueText.setTextColor(Color.WHITE);
        // The thin font may be null, and then the default typeface stays.
        typeface = ViewUtils.loadThinFont(context);
        if (typeface != null) {
            valueText.setTypeface(typeface);
        }
        // The plain setTextSize(float) uses sp, so this is 21 sp.
        valueText.setTextSize(21);
        valueText.setGravity(Gravity.CENTER);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textContainer.addView(valueText, params);
        
        LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        flp.gravity = Gravity.CENTER;
        // The bar is added first so the text container draws above it.
        addView(progressBar, flp);
        addView(textContainer, flp);
    }

    public void setData(final int first, final int second, final int third, final int fourth) {
        progressBar.setData(first, second, third, fourth, 2);
    }
    

    public void setColor(final int foreColor, final int backColor) {
        progressBar.setColor(foreColor, backColor);
    }
    
    public void setProgress(final int progress) {
        progressBar.setProgress(progress);
        // Progress 42 shows as "42%"; the content description repeats it for screen readers.
        valueText.setText(progress + "%");
        valueText.setContentDescription(progress + "%");
    }
}
