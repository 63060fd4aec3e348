/*
 * Fills, at class load, a table indexed by checkbox style ordinal: CHECK_BOX_STYLE_1 maps to 1,
 * CHECK_BOX_STYLE_2 to 2, and any other style reads 0; each entry's catch skips a constant missing
 * at run time.
 */
package unnamed;

import com.qihoo360.mobilesafe.common.ui.checkbox.CommonCheckBox;

/**
 * Maps the checkbox styles to switch indices.
 *
 */
public class CheckBoxStyleMapping {
    public static final int[] $SwitchMap$com$qihoo360$mobilesafe$common$ui$checkbox$CommonCheckBox$CheckBoxStyle = new int[CommonCheckBox.CheckBoxStyle.values().length];

    static {
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$checkbox$CommonCheckBox$CheckBoxStyle[CommonCheckBox.CheckBoxStyle.CHECK_BOX_STYLE_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$checkbox$CommonCheckBox$CheckBoxStyle[CommonCheckBox.CheckBoxStyle.CHECK_BOX_STYLE_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
