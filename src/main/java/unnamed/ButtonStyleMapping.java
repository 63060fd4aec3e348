/*
 * Builds, once at class initialization, a table indexed by button style ordinal that gives five
 * named styles the case numbers 1 to 5 in the listed order; any other style reads 0.
 */
package unnamed;

import com.qihoo360.mobilesafe.common.ui.btn.CommonButton;

/**
 * Maps the button styles to switch indices.
 *
 */
public class ButtonStyleMapping {
    public static final int[] $SwitchMap$com$qihoo360$mobilesafe$common$ui$btn$CommonButton$BtnStyle = new int[CommonButton.BtnStyle.values().length];

    static {
        // Each assignment catches NoSuchFieldError on its own, so a constant missing from the enum
        // at run time leaves only its slot at 0 and the rest still fill.
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$btn$CommonButton$BtnStyle[CommonButton.BtnStyle.BTN_STYLE_A_GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$btn$CommonButton$BtnStyle[CommonButton.BtnStyle.BTN_STYLE_B_GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$btn$CommonButton$BtnStyle[CommonButton.BtnStyle.BTN_STYLE_C_GRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$btn$CommonButton$BtnStyle[CommonButton.BtnStyle.BTN_STYLE_D_GRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$btn$CommonButton$BtnStyle[CommonButton.BtnStyle.BTN_STYLE_F_BLUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
