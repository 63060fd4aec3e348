/*
 * A full-width text field styled in code. It sets fixed text and hint colors, a background
 * drawable, 12 dp side padding, and a default text size that is skipped when the XML sets
 * textSize. It starts with a 64 dp height, which onAttachedToWindow replaces with 45 dp.
 */
package com.qihoo360.mobilesafe.common.ui.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;

import unnamed.ColorResourceIds;
import unnamed.CommonUtils;
import unnamed.DimenRes;
import unnamed.DrawableIds;

/**
 * 通用EditText
 * 
 */
public class CommonEditText1 extends EditText{

    /**
     * The attrs constructor sets this before applyStyle runs, which is why the attribute loop must
     * come first.
     */
    private boolean textSizeSet = false;

    public CommonEditText1(Context c) {
        super(c);
        applyStyle();
    }

    public CommonEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                String name = attrs.getAttributeName(i);
                // Matches on the bare attribute name only, so android:textSize or a textSize
                // attribute from any other namespace counts.
                if (!TextUtils.isEmpty(name) && name.equals("textSize")) {
                    this.textSizeSet = true;
                }
            }
        }
        applyStyle();
    }

    private void applyStyle() {
        setTextColor(getContext().getResources().getColor(ColorResourceIds.inner_common_text_color_1));
        setHintTextColor(getContext().getResources().getColor(ColorResourceIds.inner_common_text_color_2));
        if (!textSizeSet) {
            // getDimension already returns pixels, so the unit is PX to avoid scaling the size
            // twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(DimenRes.inner_common_font_size_d));
        }
        setBackgroundResource(DrawableIds.inner_common_edittext_1);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(getContext(),64)));

        int padding = CommonUtils.dp2px(getContext(),12);
        // Vertical padding is zero; only the sides get 12 dp.
        setPadding(padding, 0, padding, 0);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Runs after the parent or XML has applied its layout params, so this 45 dp height
        // overrides them on every attach.
        lp.height = CommonUtils.dp2px(getContext(),45);
        setLayoutParams(lp);
    }    

}
