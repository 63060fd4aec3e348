/*
 * Holds two lookup tables, built once at class initialization, that turn notice dialog button
 * styles and title styles into fixed case numbers from 1 to 5, independent of enum ordinals. Slots
 * for constants not listed stay 0. Each assignment catches NoSuchFieldError on its own, so a
 * constant missing from the enum at run time blanks only its own slot.
 */
package unnamed;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase;

/**
 * Maps the notice dialog's button and title styles to switch indices.
 *
 */
public class NoticeStyleMapping {
    /**
     * Indexed by ButtonStyle ordinal and sized to the enum's length, so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$ButtonStyle = new int[CommonDialogNoticeBase.ButtonStyle.values().length];
    /**
     * Declared without an initializer and assigned exactly once in the static block, after all
     * button style entries are filled.
     */
    public static final int[] $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle;

    static {
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$ButtonStyle[CommonDialogNoticeBase.ButtonStyle.BTN_STYLE_TYPE_LEFT_GRAY_RIGHT_BLUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$ButtonStyle[CommonDialogNoticeBase.ButtonStyle.BTN_STYLE_TYPE_LEFT_BLUE_RIGHT_GRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$ButtonStyle[CommonDialogNoticeBase.ButtonStyle.BTN_STYLE_TYPE_SINGLE_GRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$ButtonStyle[CommonDialogNoticeBase.ButtonStyle.BTN_STYLE_TYPE_SINGLE_BLUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$ButtonStyle[CommonDialogNoticeBase.ButtonStyle.BTN_STYLE_TYPE_NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Every button entry catches its own error, so the static block always reaches this line
        // and the final field is always assigned.
        $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle = new int[CommonDialogNoticeBase.TitleStyle.values().length];
        try {
            // Example: TITLE_STYLE_TYPE_RED_CLOSABLE gets 4 at its ordinal, while a title style
            // not named below reads 0.
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle[CommonDialogNoticeBase.TitleStyle.TITLE_STYLE_TYPE_BLUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle[CommonDialogNoticeBase.TitleStyle.TITLE_STYLE_TYPE_RED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle[CommonDialogNoticeBase.TitleStyle.TITLE_STYLE_TYPE_BLUE_CLOSABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle[CommonDialogNoticeBase.TitleStyle.TITLE_STYLE_TYPE_RED_CLOSABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qihoo360$mobilesafe$common$ui$dialog$CommonDialogNoticeBase$TitleStyle[CommonDialogNoticeBase.TitleStyle.TITLE_STYLE_TYPE_NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
