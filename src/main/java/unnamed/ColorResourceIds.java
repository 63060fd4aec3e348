/*
 * Holds integer ids for color resources as compile-time constants, one field per named color,
 * split into a common_ group and an inner_common_ group. Callers read the fields directly, and the
 * class has no state, no methods and no required call order. Every value shares the upper half
 * 0x7f07, and the ids ascend in the same ASCII order as the field names. Each field is a static
 * final int with a constant initializer, so Java copies the number into any class that reads it. A
 * changed value here reaches those callers only after they are recompiled.
 */
package unnamed;

/**
 * Color resource ids.
 */

public final class ColorResourceIds {
    /**
     * Names sort as text, not as numbers, so _10 through _13 come before _2, and the ids follow
     * that order: 0x7f07000d for _1, then 0x7f07000e for _10.
     */
    public static final int common_bg_color_1=0x7f07000d;
    public static final int common_bg_color_10=0x7f07000e;
    /**
     * Ids in the common_ group are not contiguous: _10 is 0x7f07000e and _11 is 0x7f070010. No id
     * can be found by adding one to a neighbour's value, so use the named field.
     */
    public static final int common_bg_color_11=0x7f070010;
    public static final int common_bg_color_12=0x7f070011;
    public static final int common_bg_color_13=0x7f070012;
    public static final int common_bg_color_2=0x7f070013;
    public static final int common_bg_color_3=0x7f070014;
    public static final int common_bg_color_4=0x7f070015;
    public static final int common_bg_color_5=0x7f070016;
    /**
     * The sequence jumps from _5 at 0x7f070016 to _7 at 0x7f070018, and this group has no _6
     * field.
     */
    public static final int common_bg_color_7=0x7f070018;
    /**
     * Dialog content colors sit between the bg and loading groups because 'd' sorts between 'b'
     * and 'l'. Their ids resume at 0x7f07001f rather than directly after 0x7f070018.
     */
    public static final int common_dialog_base_content_text_color_blue=0x7f07001f;
    public static final int common_dialog_base_content_text_color_red=0x7f070020;
    public static final int common_dialog_base_content_text_color_suggest_gray=0x7f070021;
    public static final int common_dialog_base_content_text_color_summary_gray=0x7f070022;
    /**
     * The five loading circle colors take consecutive ids, 0x7f070025 through 0x7f070029, so
     * within this run the numeric suffix and the id rise together.
     */
    public static final int common_loading_circle_color_1=0x7f070025;
    public static final int common_loading_circle_color_2=0x7f070026;
    public static final int common_loading_circle_color_3=0x7f070027;
    public static final int common_loading_circle_color_4=0x7f070028;
    public static final int common_loading_circle_color_5=0x7f070029;
    public static final int common_space_text_color=0x7f07002a;
    public static final int common_text_color_1=0x7f07002b;
    public static final int common_text_color_10=0x7f07002c;
    public static final int common_text_color_2=0x7f07002d;
    public static final int common_text_color_3=0x7f07002e;
    public static final int common_text_color_4=0x7f07002f;
    public static final int common_text_color_5=0x7f070030;
    public static final int common_text_color_6=0x7f070031;
    public static final int common_text_color_9=0x7f070032;
    /**
     * common_transparent, at 0x7f070033, ends the common_ group; the next id in the class is
     * 0x7f070043.
     */
    public static final int common_transparent=0x7f070033;
    /**
     * From here to the end of the class each id is exactly one more than the one before, 80 fields
     * covering 0x7f070043 through 0x7f070092.
     */
    public static final int inner_common_bg_color_1=0x7f070043;
    public static final int inner_common_bg_color_10=0x7f070044;
    /**
     * A suffixed name such as _10_a19 sorts directly after its base _10 because the base is a
     * prefix of it, so each variant's id follows its base's id.
     */
    public static final int inner_common_bg_color_10_a19=0x7f070045;
    public static final int inner_common_bg_color_10_a26=0x7f070046;
    public static final int inner_common_bg_color_10_a7f=0x7f070047;
    public static final int inner_common_bg_color_11=0x7f070048;
    public static final int inner_common_bg_color_12=0x7f070049;
    public static final int inner_common_bg_color_13=0x7f07004a;
    public static final int inner_common_bg_color_2=0x7f07004b;
    public static final int inner_common_bg_color_2_a0f=0x7f07004c;
    public static final int inner_common_bg_color_2_a19=0x7f07004d;
    public static final int inner_common_bg_color_2_a33=0x7f07004e;
    public static final int inner_common_bg_color_2_a4c=0x7f07004f;
    public static final int inner_common_bg_color_2_a4d=0x7f070050;
    public static final int inner_common_bg_color_2_a50=0x7f070051;
    public static final int inner_common_bg_color_2_a80=0x7f070052;
    public static final int inner_common_bg_color_3=0x7f070053;
    public static final int inner_common_bg_color_4=0x7f070054;
    public static final int inner_common_bg_color_5=0x7f070055;
    /**
     * Under ASCII order _0e9d58 sorts before _a30 because a digit precedes a letter, which gives
     * 0x7f070056 before 0x7f070057.
     */
    public static final int inner_common_bg_color_5_0e9d58=0x7f070056;
    public static final int inner_common_bg_color_5_a30=0x7f070057;
    public static final int inner_common_bg_color_5_a80=0x7f070058;
    public static final int inner_common_bg_color_6=0x7f070059;
    public static final int inner_common_bg_color_7=0x7f07005a;
    public static final int inner_common_bg_color_7_a4c=0x7f07005b;
    public static final int inner_common_bg_color_8=0x7f07005c;
    public static final int inner_common_bg_color_9=0x7f07005d;
    public static final int inner_common_dialog_base_button_text_color_blue=0x7f07005e;
    public static final int inner_common_dialog_base_button_text_color_gray=0x7f07005f;
    public static final int inner_common_dialog_base_content_text_color_blue=0x7f070060;
    public static final int inner_common_dialog_base_content_text_color_red=0x7f070061;
    public static final int inner_common_dialog_base_content_text_color_suggest_gray=0x7f070062;
    public static final int inner_common_dialog_base_content_text_color_summary_gray=0x7f070063;
    public static final int inner_common_dialog_base_divider_color=0x7f070064;
    public static final int inner_common_dialog_base_remind_bg_color=0x7f070065;
    public static final int inner_common_dialog_base_remind_text_color=0x7f070066;
    public static final int inner_common_dialog_base_title_text_color_blue=0x7f070067;
    public static final int inner_common_dialog_base_title_text_color_red=0x7f070068;
    public static final int inner_common_dialog_blue_btn_f_color_pressed=0x7f070069;
    /**
     * List row colors are ordered by row letter, a through h. b8 sorts before b_base because the
     * digit 8 precedes the underscore in ASCII, which gives 0x7f07006d before 0x7f07006e.
     */
    public static final int inner_common_list_row_a_base_bg_color=0x7f07006a;
    public static final int inner_common_list_row_a_base_first_text_color=0x7f07006b;
    public static final int inner_common_list_row_a_base_right_text_color=0x7f07006c;
    public static final int inner_common_list_row_b8_bg_color=0x7f07006d;
    public static final int inner_common_list_row_b_base_bg_color=0x7f07006e;
    public static final int inner_common_list_row_b_base_first_text_color=0x7f07006f;
    public static final int inner_common_list_row_b_base_second_text_color=0x7f070070;
    public static final int inner_common_list_row_c2_right_text_color=0x7f070071;
    public static final int inner_common_list_row_c3_right_text_check_color=0x7f070072;
    public static final int inner_common_list_row_c3_right_text_uncheck_color=0x7f070073;
    public static final int inner_common_list_row_c_base_bg_color=0x7f070074;
    public static final int inner_common_list_row_c_base_first_text_color=0x7f070075;
    public static final int inner_common_list_row_c_base_right_text_color=0x7f070076;
    /**
     * e_2 comes before e_base because the digit 2 sorts ahead of the letter b.
     */
    public static final int inner_common_list_row_e_2_right_text_check_color=0x7f070077;
    public static final int inner_common_list_row_e_2_right_text_uncheck_color=0x7f070078;
    public static final int inner_common_list_row_e_base_bg_color=0x7f070079;
    public static final int inner_common_list_row_e_base_first_text_color=0x7f07007a;
    public static final int inner_common_list_row_e_base_right_text_color=0x7f07007b;
    public static final int inner_common_list_row_f_base_bg_color=0x7f07007c;
    public static final int inner_common_list_row_f_base_first_text_color=0x7f07007d;
    public static final int inner_common_list_row_f_base_right_text_color=0x7f07007e;
    public static final int inner_common_list_row_g_base_bg_color=0x7f07007f;
    public static final int inner_common_list_row_g_base_first_text_color=0x7f070080;
    public static final int inner_common_list_row_g_base_right_text_color=0x7f070081;
    public static final int inner_common_list_row_g_base_second_text_color=0x7f070082;
    public static final int inner_common_list_row_h_base_bg_color=0x7f070083;
    public static final int inner_common_list_row_h_base_first_text_color=0x7f070084;
    public static final int inner_common_list_row_h_base_mark_text_color=0x7f070085;
    public static final int inner_common_list_row_h_base_right_text_color=0x7f070086;
    public static final int inner_common_list_row_h_base_second_text_color=0x7f070087;
    public static final int inner_common_list_row_h_base_third_text_color=0x7f070088;
    /**
     * Text colors follow the same text ordering as the bg colors, so _10 and _10_a80 sit between
     * _1 and _2.
     */
    public static final int inner_common_text_color_1=0x7f070089;
    public static final int inner_common_text_color_10=0x7f07008a;
    public static final int inner_common_text_color_10_a80=0x7f07008b;
    public static final int inner_common_text_color_2=0x7f07008c;
    public static final int inner_common_text_color_3=0x7f07008d;
    public static final int inner_common_text_color_4=0x7f07008e;
    public static final int inner_common_text_color_4_a80=0x7f07008f;
    public static final int inner_common_text_color_5=0x7f070090;
    public static final int inner_common_text_color_6=0x7f070091;
    /**
     * inner_common_transparent, at 0x7f070092, is the highest id in the class and closes the
     * contiguous inner_common_ run.
     */
    public static final int inner_common_transparent=0x7f070092;
}
