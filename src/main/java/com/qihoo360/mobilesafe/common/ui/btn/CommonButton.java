package com.qihoo360.mobilesafe.common.ui.btn;

import android.content.Context;
import android.util.AttributeSet;

import com.qihoo360.mobilesafe.common.ui.ripple.CommonRippleButton;

/**
 * The library's plain button: a ripple button with rounded corners (setRoundRadius).
 */
public class CommonButton extends CommonRippleButton {

    /**
     * The button styles: A and B green, C and D gray, F blue.
     */
    public enum BtnStyle {
        BTN_STYLE_A_GREEN,
        BTN_STYLE_B_GREEN,
        BTN_STYLE_C_GRAY,
        BTN_STYLE_D_GRAY,
        BTN_STYLE_F_BLUE
    }

    public CommonButton(Context context) {
        super(context);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
