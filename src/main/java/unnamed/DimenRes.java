/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no changing
 * state, and no code that reads or checks any value. Each field is a public static final int with
 * a literal initializer, so Java treats it as a compile-time constant and copies the number into
 * every class that uses it when that class is compiled. Fields appear in lexical order of their
 * names. Their values mostly rise by one per line, but jumps and a few out-of-place values break
 * that pattern. No two fields here share a value, so each number maps back to exactly one name.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. With no explicit constructor, the compiler
 * supplies a public no-argument one, but an instance holds nothing because every member is static.
 * Renaming or deleting a field breaks callers at compile time. Changing only a value does not:
 * callers keep the old inlined number until they are rebuilt, so a value change needs every user
 * recompiled.
 */
public final class DimenRes {
    /**
     * The first seven fields share one prefix and take consecutive values, 2131034135 through
     * 2131034141. Nothing in the class relates them beyond that shared prefix and their order.
     */
    public static final int common_desktop_dialog_activity_btn_height = 2131034135;
    public static final int common_desktop_dialog_activity_btn_margin_btn = 2131034136;
    public static final int common_desktop_dialog_activity_image_margin_btn = 2131034137;
    public static final int common_desktop_dialog_activity_image_margin_info = 2131034138;
    public static final int common_desktop_dialog_activity_min_width = 2131034139;
    public static final int common_desktop_dialog_activity_padding = 2131034140;
    public static final int common_desktop_dialog_activity_title_margin_image = 2131034141;
    /**
     * Values keep counting up by one from the block above, so this field at 2131034142 follows the
     * previous line's 2131034141. Some numbers below 2131034135 are already held by fields further
     * down, namely 2131034129 through 2131034132. A new value therefore has to be checked against
     * the whole table, not just its neighbours in name order.
     */
    public static final int common_dialog_base_content_suggest_size = 2131034142;
    public static final int common_dialog_base_content_summary_size = 2131034143;
    public static final int common_dialog_base_content_title_size = 2131034144;
    public static final int common_dialog_base_title_size = 2131034145;
    public static final int common_dialog_bottom_height = 2131034146;
    public static final int common_dialog_layout_margin_left = 2131034147;
    public static final int common_dialog_layout_margin_top = 2131034148;
    public static final int common_dialog_titile_height = 2131034149;
    public static final int common_dialog_title_content_margin = 2131034150;
    public static final int common_divider_width = 2131034151;
    /**
     * This font size group runs from a to n with one value per letter, 2131034152 through
     * 2131034164. The name sequence has no k, and the next field, p, takes 2131034166 rather than
     * 2131034165. Letter order and value order therefore do not line up one to one across the
     * group.
     */
    public static final int common_font_size_a = 2131034152;
    public static final int common_font_size_b = 2131034153;
    public static final int common_font_size_c = 2131034154;
    public static final int common_font_size_d = 2131034155;
    public static final int common_font_size_e = 2131034156;
    public static final int common_font_size_f = 2131034157;
    public static final int common_font_size_g = 2131034158;
    public static final int common_font_size_h = 2131034159;
    public static final int common_font_size_i = 2131034160;
    public static final int common_font_size_j = 2131034161;
    public static final int common_font_size_l = 2131034162;
    public static final int common_font_size_m = 2131034163;
    public static final int common_font_size_n = 2131034164;
    /**
     * Here the value jumps by two. 2131034165 belongs to no field in this class, so
     * common_font_size_p is 2131034166. Code that finds a constant by adding one to a neighbour's
     * number would land on that unassigned value, so refer to each field by name.
     */
    public static final int common_font_size_p = 2131034166;
    public static final int common_number_size_a = 2131034167;
    public static final int common_number_size_b = 2131034168;
    public static final int common_number_size_c = 2131034169;
    /**
     * This field breaks the ascending run. In name order it sits between 2131034169 and
     * 2131034170, yet it holds 2131034129, lower than any field above it. Sorting fields by value
     * therefore does not reproduce name order. This field, the two titlebar setting fields and
     * common_toparea_icon_w together form a separate run from 2131034129 to 2131034132.
     */
    public static final int common_number_size_d = 2131034129;
    public static final int common_number_size_e = 2131034170;
    public static final int common_number_size_f = 2131034171;
    /**
     * After common_number_size_f at 2131034171 the values skip to 2131034178, leaving 2131034172
     * through 2131034177 unassigned in this class. The titlebar content and height fields then
     * take 2131034178 and 2131034179.
     */
    public static final int common_titlebar_content_height = 2131034178;
    public static final int common_titlebar_height = 2131034179;
    /**
     * These two fields continue the low run started by common_number_size_d, taking 2131034130 and
     * 2131034131. Both sit far below their alphabetical neighbours at 2131034179 and 2131034180.
     */
    public static final int common_titlebar_setting_height = 2131034130;
    public static final int common_titlebar_setting_min_width = 2131034131;
    /**
     * The three common_top_b_top fields and common_top_bg2_height resume the main run at
     * 2131034180 through 2131034183, one past common_titlebar_height.
     */
    public static final int common_top_b_top_bottom_text_lr_margin = 2131034180;
    public static final int common_top_b_top_number_top_margin = 2131034181;
    public static final int common_top_b_top_text_top_margin = 2131034182;
    public static final int common_top_bg2_height = 2131034183;
    /**
     * This field closes the low run at 2131034132. The numbers 2131034133 and 2131034134, between
     * it and the first field's 2131034135, belong to no field here.
     */
    public static final int common_toparea_icon_w = 2131034132;
    /**
     * This is the last field before the inner prefix begins. Its value, 2131034189, leaves
     * 2131034184 through 2131034188 and 2131034190 through 2131034197 unassigned here.
     */
    public static final int common_window_width = 2131034189;
    /**
     * From here through the final list row h field, 190 fields fill one unbroken block, 2131034198
     * through 2131034387, with no gaps or out-of-order values. Within this block a field's value
     * equals 2131034198 plus its position counted from this line starting at zero. For example,
     * the dialog bg left right padding field is at position 11, and 2131034198 plus 11 gives its
     * 2131034209.
     */
    public static final int inner_common_btn_row_base_btn_height = 2131034198;
    public static final int inner_common_btn_row_base_left_padding = 2131034199;
    public static final int inner_common_btn_row_base_parent_height = 2131034200;
    public static final int inner_common_btn_row_base_right_padding = 2131034201;
    /**
     * A field ending in _minus has its own value, here one above its unsuffixed partner
     * (2131034201 against 2131034202). Nothing in this class computes one from the other, so
     * changing either leaves the other untouched.
     */
    public static final int inner_common_btn_row_base_right_padding_minus = 2131034202;
    public static final int inner_common_btn_row_base_right_selected_height = 2131034203;
    public static final int inner_common_btn_row_base_right_selected_height_minus = 2131034204;
    public static final int inner_common_btn_row_base_right_selected_width = 2131034205;
    public static final int inner_common_btn_row_base_text_margin_right = 2131034206;
    public static final int inner_common_btn_row_h_base_first_text_size = 2131034207;
    public static final int inner_common_btn_row_h_base_second_text_size = 2131034208;
    /**
     * The twenty dialog base fields occupy 2131034209 through 2131034228. Their values follow name
     * order exactly, so reordering names within this group would no longer match ascending values
     * unless the numbers were rewritten too.
     */
    public static final int inner_common_dialog_base_bg_left_right_padding = 2131034209;
    public static final int inner_common_dialog_base_bg_top_bottom_padding = 2131034210;
    public static final int inner_common_dialog_base_bottom_center_divider_height = 2131034211;
    public static final int inner_common_dialog_base_button_height = 2131034212;
    public static final int inner_common_dialog_base_button_text_size = 2131034213;
    public static final int inner_common_dialog_base_content_center_padding = 2131034214;
    public static final int inner_common_dialog_base_content_suggest_size = 2131034215;
    public static final int inner_common_dialog_base_content_summary_size = 2131034216;
    public static final int inner_common_dialog_base_content_title_size = 2131034217;
    public static final int inner_common_dialog_base_content_top_padding = 2131034218;
    public static final int inner_common_dialog_base_dialog_left_right_padding = 2131034219;
    public static final int inner_common_dialog_base_divider_view_padding = 2131034220;
    public static final int inner_common_dialog_base_loading_height = 2131034221;
    public static final int inner_common_dialog_base_loading_width = 2131034222;
    public static final int inner_common_dialog_base_remind_text_size = 2131034223;
    public static final int inner_common_dialog_base_remind_view_height = 2131034224;
    public static final int inner_common_dialog_base_right_top_close_padding = 2131034225;
    public static final int inner_common_dialog_base_text_left_right_padding = 2131034226;
    public static final int inner_common_dialog_base_title_height = 2131034227;
    public static final int inner_common_dialog_base_title_text_size = 2131034228;
    /**
     * These fields are sorted by name as text, not by the number inside the name. So
     * inner_common_dimen_105dp (2131034229) comes before inner_common_dimen_10dp (2131034230), and
     * 3dp comes after 36dp. The number in a name is only part of the name; nothing in this class
     * checks it against anything.
     */
    public static final int inner_common_dimen_105dp = 2131034229;
    public static final int inner_common_dimen_10dp = 2131034230;
    public static final int inner_common_dimen_120dp = 2131034231;
    public static final int inner_common_dimen_12dp = 2131034232;
    public static final int inner_common_dimen_13dp = 2131034233;
    public static final int inner_common_dimen_15dp = 2131034234;
    /**
     * A name ending in _minus sorts directly after its shorter partner because a prefix sorts
     * first. Here that gives 2131034235 right after 2131034234, and the pattern repeats at the
     * 18dp pair.
     */
    public static final int inner_common_dimen_15dp_minus = 2131034235;
    public static final int inner_common_dimen_16dp = 2131034236;
    public static final int inner_common_dimen_18dp = 2131034237;
    public static final int inner_common_dimen_18dp_minus = 2131034238;
    public static final int inner_common_dimen_1dp = 2131034239;
    public static final int inner_common_dimen_20dp = 2131034240;
    public static final int inner_common_dimen_21dp = 2131034241;
    public static final int inner_common_dimen_22dp = 2131034242;
    public static final int inner_common_dimen_24dp = 2131034243;
    public static final int inner_common_dimen_25dp = 2131034244;
    public static final int inner_common_dimen_26dp = 2131034245;
    public static final int inner_common_dimen_27dp = 2131034246;
    public static final int inner_common_dimen_30dp = 2131034247;
    public static final int inner_common_dimen_34dp = 2131034248;
    public static final int inner_common_dimen_36dp = 2131034249;
    public static final int inner_common_dimen_3dp = 2131034250;
    public static final int inner_common_dimen_40dp = 2131034251;
    public static final int inner_common_dimen_42dp = 2131034252;
    public static final int inner_common_dimen_44dp = 2131034253;
    public static final int inner_common_dimen_46dp = 2131034254;
    public static final int inner_common_dimen_47dp = 2131034255;
    public static final int inner_common_dimen_48dp = 2131034256;
    public static final int inner_common_dimen_50dp = 2131034257;
    public static final int inner_common_dimen_54dp = 2131034258;
    public static final int inner_common_dimen_55dp = 2131034259;
    public static final int inner_common_dimen_56dp = 2131034260;
    public static final int inner_common_dimen_60dp = 2131034261;
    public static final int inner_common_dimen_62dp = 2131034262;
    public static final int inner_common_dimen_64dp = 2131034263;
    public static final int inner_common_dimen_66dp = 2131034264;
    public static final int inner_common_dimen_6dp = 2131034265;
    public static final int inner_common_dimen_70dp = 2131034266;
    public static final int inner_common_dimen_72dp = 2131034267;
    public static final int inner_common_dimen_75dp = 2131034268;
    public static final int inner_common_dimen_80dp = 2131034269;
    public static final int inner_common_dimen_8dp = 2131034270;
    public static final int inner_common_dimen_90dp = 2131034271;
    public static final int inner_common_dimen_96dp = 2131034272;
    public static final int inner_common_dimen_9dp = 2131034273;
    /**
     * The inner font size fields run from a to p over 2131034274 through 2131034288, fifteen
     * values. Unlike the common_font_size group, this one includes o and has no gap before p,
     * though it also has no k.
     */
    public static final int inner_common_font_size_a = 2131034274;
    public static final int inner_common_font_size_b = 2131034275;
    public static final int inner_common_font_size_c = 2131034276;
    public static final int inner_common_font_size_d = 2131034277;
    public static final int inner_common_font_size_e = 2131034278;
    public static final int inner_common_font_size_f = 2131034279;
    public static final int inner_common_font_size_g = 2131034280;
    public static final int inner_common_font_size_h = 2131034281;
    public static final int inner_common_font_size_i = 2131034282;
    public static final int inner_common_font_size_j = 2131034283;
    public static final int inner_common_font_size_l = 2131034284;
    public static final int inner_common_font_size_m = 2131034285;
    public static final int inner_common_font_size_n = 2131034286;
    public static final int inner_common_font_size_o = 2131034287;
    public static final int inner_common_font_size_p = 2131034288;
    /**
     * List row fields group by the letters after list_row, in the order a, b8, b, c, e, f, g, h.
     * The b8 group sorts before the b group because the digit 8 comes before the underscore in
     * character order.
     */
    public static final int inner_common_list_row_a_base_circle_icon_height = 2131034289;
    public static final int inner_common_list_row_a_base_circle_icon_width = 2131034290;
    public static final int inner_common_list_row_a_base_first_text_size = 2131034291;
    public static final int inner_common_list_row_a_base_height = 2131034292;
    public static final int inner_common_list_row_a_base_icon_height = 2131034293;
    public static final int inner_common_list_row_a_base_icon_margin_right = 2131034294;
    public static final int inner_common_list_row_a_base_icon_width = 2131034295;
    public static final int inner_common_list_row_a_base_left_padding = 2131034296;
    public static final int inner_common_list_row_a_base_right_badge_margin_left = 2131034297;
    public static final int inner_common_list_row_a_base_right_padding = 2131034298;
    public static final int inner_common_list_row_a_base_right_select_margin_left = 2131034299;
    public static final int inner_common_list_row_a_base_right_text_size = 2131034300;
    public static final int inner_common_list_row_a_base_text_content_margin_right = 2131034301;
    /**
     * The three b8 fields take 2131034302 through 2131034304. The b group starts right after them
     * at 2131034305, still inside the unbroken block.
     */
    public static final int inner_common_list_row_b8_base_icon_height = 2131034302;
    public static final int inner_common_list_row_b8_base_icon_width = 2131034303;
    public static final int inner_common_list_row_b8_left_padding = 2131034304;
    public static final int inner_common_list_row_b_base_first_text_size = 2131034305;
    public static final int inner_common_list_row_b_base_height = 2131034306;
    public static final int inner_common_list_row_b_base_icon_height = 2131034307;
    public static final int inner_common_list_row_b_base_icon_margin_right = 2131034308;
    public static final int inner_common_list_row_b_base_icon_width = 2131034309;
    public static final int inner_common_list_row_b_base_left_padding = 2131034310;
    public static final int inner_common_list_row_b_base_right_badge_margin_right = 2131034311;
    public static final int inner_common_list_row_b_base_right_button_height = 2131034312;
    public static final int inner_common_list_row_b_base_right_button_text_size = 2131034313;
    public static final int inner_common_list_row_b_base_right_padding = 2131034314;
    /**
     * As a check on the position rule, this field is 117 lines below the block start, and
     * 2131034198 plus 117 gives its 2131034315.
     */
    public static final int inner_common_list_row_b_base_right_padding_minus = 2131034315;
    public static final int inner_common_list_row_b_base_right_text_margin = 2131034316;
    public static final int inner_common_list_row_b_base_right_text_size = 2131034317;
    public static final int inner_common_list_row_b_base_second_text_size = 2131034318;
    public static final int inner_common_list_row_b_base_text_content_margin_right = 2131034319;
    public static final int inner_common_list_row_b_base_text_line_space = 2131034320;
    public static final int inner_common_list_row_c_base_first_text_margin_left = 2131034321;
    public static final int inner_common_list_row_c_base_first_text_margin_right = 2131034322;
    public static final int inner_common_list_row_c_base_first_text_size = 2131034323;
    public static final int inner_common_list_row_c_base_height = 2131034324;
    public static final int inner_common_list_row_c_base_icon_height = 2131034325;
    public static final int inner_common_list_row_c_base_icon_width = 2131034326;
    public static final int inner_common_list_row_c_base_left_padding = 2131034327;
    public static final int inner_common_list_row_c_base_right_padding = 2131034328;
    public static final int inner_common_list_row_c_base_right_padding_minus = 2131034329;
    public static final int inner_common_list_row_c_base_right_text_margin = 2131034330;
    public static final int inner_common_list_row_c_base_right_text_size = 2131034331;
    public static final int inner_common_list_row_e_base_first_text_margin_left = 2131034332;
    public static final int inner_common_list_row_e_base_first_text_margin_right = 2131034333;
    public static final int inner_common_list_row_e_base_first_text_size = 2131034334;
    public static final int inner_common_list_row_e_base_height = 2131034335;
    public static final int inner_common_list_row_e_base_icon_height = 2131034336;
    public static final int inner_common_list_row_e_base_icon_width = 2131034337;
    public static final int inner_common_list_row_e_base_left_padding = 2131034338;
    public static final int inner_common_list_row_e_base_right_padding = 2131034339;
    public static final int inner_common_list_row_e_base_right_padding_minus = 2131034340;
    public static final int inner_common_list_row_e_base_right_text_margin = 2131034341;
    public static final int inner_common_list_row_e_base_right_text_size = 2131034342;
    public static final int inner_common_list_row_f_base_first_text_margin_left = 2131034343;
    public static final int inner_common_list_row_f_base_first_text_margin_right = 2131034344;
    public static final int inner_common_list_row_f_base_first_text_size = 2131034345;
    public static final int inner_common_list_row_f_base_height = 2131034346;
    public static final int inner_common_list_row_f_base_icon_height = 2131034347;
    public static final int inner_common_list_row_f_base_icon_width = 2131034348;
    public static final int inner_common_list_row_f_base_left_padding = 2131034349;
    public static final int inner_common_list_row_f_base_right_padding = 2131034350;
    public static final int inner_common_list_row_f_base_right_padding_minus = 2131034351;
    public static final int inner_common_list_row_f_base_right_text_size = 2131034352;
    /**
     * The g group holds fourteen fields, 2131034353 through 2131034366. Three of them are text
     * content margin fields that differ only in the suffix after margin, so each needs its exact
     * name.
     */
    public static final int inner_common_list_row_g_base_btn_height = 2131034353;
    public static final int inner_common_list_row_g_base_btn_width = 2131034354;
    public static final int inner_common_list_row_g_base_first_text_size = 2131034355;
    public static final int inner_common_list_row_g_base_height = 2131034356;
    public static final int inner_common_list_row_g_base_icon_height = 2131034357;
    public static final int inner_common_list_row_g_base_icon_width = 2131034358;
    public static final int inner_common_list_row_g_base_left_padding = 2131034359;
    public static final int inner_common_list_row_g_base_right_button_text_size = 2131034360;
    public static final int inner_common_list_row_g_base_right_padding = 2131034361;
    public static final int inner_common_list_row_g_base_right_text_size = 2131034362;
    public static final int inner_common_list_row_g_base_second_text_size = 2131034363;
    public static final int inner_common_list_row_g_base_text_content_margin = 2131034364;
    public static final int inner_common_list_row_g_base_text_content_margin_left = 2131034365;
    public static final int inner_common_list_row_g_base_text_content_margin_right = 2131034366;
    /**
     * The h group ends the unbroken block at 2131034387. Numbers 2131034388 through 2131034469 are
     * not assigned to any field in this class.
     */
    public static final int inner_common_list_row_h_base_first_text_margin_left = 2131034367;
    public static final int inner_common_list_row_h_base_first_text_margin_right = 2131034368;
    public static final int inner_common_list_row_h_base_first_text_margin_top = 2131034369;
    public static final int inner_common_list_row_h_base_first_text_size = 2131034370;
    public static final int inner_common_list_row_h_base_height = 2131034371;
    public static final int inner_common_list_row_h_base_icon_height = 2131034372;
    public static final int inner_common_list_row_h_base_icon_width = 2131034373;
    public static final int inner_common_list_row_h_base_left_padding = 2131034374;
    public static final int inner_common_list_row_h_base_mark_text_margin_right = 2131034375;
    public static final int inner_common_list_row_h_base_mark_text_size = 2131034376;
    public static final int inner_common_list_row_h_base_right_button_height = 2131034377;
    public static final int inner_common_list_row_h_base_right_padding = 2131034378;
    public static final int inner_common_list_row_h_base_right_padding_minus = 2131034379;
    public static final int inner_common_list_row_h_base_right_select_margin_left = 2131034380;
    public static final int inner_common_list_row_h_base_right_text_size = 2131034381;
    public static final int inner_common_list_row_h_base_second_text_margin_left = 2131034382;
    public static final int inner_common_list_row_h_base_second_text_margin_top = 2131034383;
    public static final int inner_common_list_row_h_base_second_text_size = 2131034384;
    public static final int inner_common_list_row_h_base_third_text_margin_left = 2131034385;
    public static final int inner_common_list_row_h_base_third_text_margin_top = 2131034386;
    public static final int inner_common_list_row_h_base_third_text_size = 2131034387;
    /**
     * The two v5 fields take 2131034470 and 2131034471, well above the inner block. Each value is
     * written out literally, so adding a field elsewhere never renumbers them. Any new value must
     * still avoid every number already taken in this table.
     */
    public static final int v5_top_view_bar_height = 2131034470;
    public static final int v5_top_view_height_without_bar = 2131034471;
}
