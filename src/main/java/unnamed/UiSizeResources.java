/*
 * Holds named int constants, grouped by prefix for fonts, title bars, dialogs, list rows, button
 * rows and fixed sizes, which other code reads by name rather than by literal value. Most fields
 * are constant variables set in their declarations, so javac copies their values into every class
 * that reads them. The five blank finals are set in the static block and are read from this class
 * at run time, and the first such read from another class runs that block. The class has no
 * methods and no other state, so no call order matters beyond that class initialisation.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so javac supplies a
 * public no-argument one, though every member is static and none needs an instance.
 */
public final class UiSizeResources {
  /**
   * The letter-suffixed font sizes take consecutive values in declaration order, from a =
   * 2131034152 up to p = 2131034166, and l follows j directly, so l is 2131034162. Because these
   * are constant variables, a caller compiled against them keeps the old number after an edit here
   * until the caller itself is recompiled.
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
  public static final int common_font_size_o = 2131034165;
  public static final int common_font_size_p = 2131034166;
  /**
   * The title bar setting and toparea entries take 2131034130 to 2131034132, near the low end of
   * this class's values and well apart from common_titlebar_height further down. No value in this
   * class is computed from another, so each entry must be edited on its own line.
   */
  public static final int common_titlebar_setting_height = 2131034130;
  public static final int common_titlebar_setting_min_width = 2131034131;
  public static final int common_toparea_icon_w = 2131034132;
  /**
   * The dialog activity values are not in numeric order: padding is 2131034140, while btn_height,
   * declared last, is 2131034135. An entry's value therefore cannot be inferred from its position,
   * and reordering lines changes no value.
   */
  public static final int common_desktop_dialog_activity_padding = 2131034140;
  public static final int common_desktop_dialog_activity_title_margin_image = 2131034141;
  public static final int common_desktop_dialog_activity_image_margin_info = 2131034138;
  public static final int common_desktop_dialog_activity_btn_margin_btn = 2131034136;
  public static final int common_desktop_dialog_activity_min_width = 2131034139;
  public static final int common_desktop_dialog_activity_image_margin_btn = 2131034137;
  public static final int common_desktop_dialog_activity_btn_height = 2131034135;

  public static final int common_divider_width = 2131034151;

  /**
   * Number sizes a to f run from 2131034167 to 2131034171, except d, which is 2131034129, the
   * lowest value in this class. A range check from a's value to f's value would therefore not
   * include d.
   */
  public static final int common_number_size_a = 2131034167;
  public static final int common_number_size_b = 2131034168;
  public static final int common_number_size_c = 2131034169;
  public static final int common_number_size_d = 2131034129;
  public static final int common_number_size_e = 2131034170;
  public static final int common_number_size_f = 2131034171;
  /**
   * toast_padding, 2131034469, sits next to the v5 and widget values further down rather than next
   * to the common entries around it.
   */
  public static final int toast_padding = 2131034469;

  // Assigned in the static block, so these are not compile-time constants
  public static final int common_tx_d;
  public static final int common_tx_e = 2131034185;
  /**
   * Like common_tx_d, this is a blank final, so neither may serve as a switch case label or an
   * annotation value, while common_tx_e, common_tx_f1 and common_tx_g can. The group still takes
   * consecutive values: d 2131034184, e 2131034185, f 2131034186, f1 2131034187 and g 2131034188.
   */
  public static final int common_tx_f;
  public static final int common_tx_f1 = 2131034187;
  public static final int common_tx_g = 2131034188;

  /**
   * At 2131034189, common_window_width is the highest value in the low block, which starts at
   * 2131034129. The next value used, 2131034198, opens the button row group.
   */
  public static final int common_window_width = 2131034189;

  /**
   * The dialog base entries fill 2131034142 to 2131034150 in a shuffled order: content_title_size
   * is 2131034144 and content_suggest_size is 2131034142.
   */
  public static final int common_dialog_base_content_title_size = 2131034144;
  public static final int common_dialog_base_content_summary_size = 2131034143;
  public static final int common_dialog_base_content_suggest_size = 2131034142;
  public static final int common_dialog_bottom_height = 2131034146;
  public static final int common_dialog_base_title_size = 2131034145;
  public static final int common_dialog_titile_height = 2131034149;
  public static final int common_dialog_layout_margin_left = 2131034147;
  public static final int common_dialog_layout_margin_top = 2131034148;
  public static final int common_dialog_title_content_margin = 2131034150;

  /**
   * content_height, 2131034178, is one less than titlebar_height, 2131034179, although it is
   * declared after it.
   */
  public static final int common_titlebar_height = 2131034179;
  public static final int common_titlebar_content_height = 2131034178;

  /**
   * The top_b margins count down in declaration order, 2131034182, 2131034181 and 2131034180, and
   * common_top_bg2_height continues the run upward at 2131034183.
   */
  public static final int common_top_b_top_text_top_margin = 2131034182;
  public static final int common_top_b_top_number_top_margin = 2131034181;
  public static final int common_top_b_top_bottom_text_lr_margin = 2131034180;

  public static final int common_top_bg2_height = 2131034183;

  /**
   * The list row groups take back-to-back ranges with no overlap: a from 2131034289 to 2131034301,
   * b to 2131034320, c to 2131034331, e to 2131034342, f to 2131034352, g to 2131034366 and h to
   * 2131034387.
   */
  public static final int inner_common_list_row_a_base_height = 2131034292;
  public static final int inner_common_list_row_a_base_left_padding = 2131034296;
  public static final int inner_common_list_row_a_base_icon_width = 2131034295;
  public static final int inner_common_list_row_a_base_icon_height = 2131034293;
  public static final int inner_common_list_row_a_base_icon_margin_right = 2131034294;
  public static final int inner_common_list_row_a_base_text_content_margin_right = 2131034301;
  public static final int inner_common_list_row_a_base_first_text_size = 2131034291;
  public static final int inner_common_list_row_a_base_right_text_size = 2131034300;
  public static final int inner_common_list_row_a_base_right_select_margin_left = 2131034299;
  public static final int inner_common_list_row_a_base_right_badge_margin_left = 2131034297;
  public static final int inner_common_list_row_a_base_right_padding = 2131034298;
  public static final int inner_common_list_row_a_base_circle_icon_width = 2131034290;
  public static final int inner_common_list_row_a_base_circle_icon_height = 2131034289;

  public static final int inner_common_list_row_b_base_first_text_size = 2131034305;
  public static final int inner_common_list_row_b_base_second_text_size = 2131034318;
  /**
   * The b8 entries share b's range and take its lowest values, 2131034302 to 2131034304, ahead of
   * the plain b entries, which begin at 2131034305.
   */
  public static final int inner_common_list_row_b8_base_icon_height = 2131034302;
  public static final int inner_common_list_row_b8_base_icon_width = 2131034303;
  public static final int inner_common_list_row_b8_left_padding = 2131034304;
  public static final int inner_common_list_row_b_base_icon_width = 2131034309;
  public static final int inner_common_list_row_b_base_icon_height = 2131034307;
  public static final int inner_common_list_row_b_base_icon_margin_right = 2131034308;
  public static final int inner_common_list_row_b_base_text_content_margin_right = 2131034319;
  public static final int inner_common_list_row_b_base_right_text_size = 2131034317;
  public static final int inner_common_list_row_b_base_right_button_text_size = 2131034313;
  public static final int inner_common_list_row_b_base_right_button_height = 2131034312;
  public static final int inner_common_list_row_b_base_right_text_margin = 2131034316;
  public static final int inner_common_list_row_b_base_text_line_space = 2131034320;
  public static final int inner_common_list_row_b_base_left_padding = 2131034310;
  public static final int inner_common_list_row_b_base_right_badge_margin_right = 2131034311;
  public static final int inner_common_list_row_b_base_right_padding = 2131034314;
  /**
   * right_padding_minus has its own value, 2131034315, next to right_padding at 2131034314.
   * Nothing in this class links the two values, so changing one leaves the other as it is.
   */
  public static final int inner_common_list_row_b_base_right_padding_minus = 2131034315;
  public static final int inner_common_list_row_b_base_height = 2131034306;

  public static final int inner_common_list_row_c_base_first_text_size = 2131034323;
  public static final int inner_common_list_row_c_base_right_text_size = 2131034331;
  /**
   * The two first_text margins open c's range at 2131034321 and 2131034322. Groups e and f follow
   * the same pattern, with 2131034332/2131034333 and 2131034343/2131034344.
   */
  public static final int inner_common_list_row_c_base_first_text_margin_left = 2131034321;
  public static final int inner_common_list_row_c_base_first_text_margin_right = 2131034322;
  public static final int inner_common_list_row_c_base_left_padding = 2131034327;
  public static final int inner_common_list_row_c_base_icon_width = 2131034326;
  public static final int inner_common_list_row_c_base_icon_height = 2131034325;
  public static final int inner_common_list_row_c_base_right_text_margin = 2131034330;
  public static final int inner_common_list_row_c_base_right_padding = 2131034328;
  public static final int inner_common_list_row_c_base_right_padding_minus = 2131034329;
  public static final int inner_common_list_row_c_base_height = 2131034324;

  public static final int inner_common_list_row_e_base_first_text_size = 2131034334;
  public static final int inner_common_list_row_e_base_left_padding = 2131034338;
  public static final int inner_common_list_row_e_base_first_text_margin_left = 2131034332;
  public static final int inner_common_list_row_e_base_icon_width = 2131034337;
  public static final int inner_common_list_row_e_base_icon_height = 2131034336;
  public static final int inner_common_list_row_e_base_right_text_margin = 2131034341;
  public static final int inner_common_list_row_e_base_right_text_size = 2131034342;
  public static final int inner_common_list_row_e_base_right_padding_minus = 2131034340;
  public static final int inner_common_list_row_e_base_first_text_margin_right = 2131034333;
  public static final int inner_common_list_row_e_base_right_padding = 2131034339;
  public static final int inner_common_list_row_e_base_height = 2131034335;

  public static final int inner_common_list_row_f_base_first_text_size = 2131034345;
  public static final int inner_common_list_row_f_base_first_text_margin_left = 2131034343;
  public static final int inner_common_list_row_f_base_first_text_margin_right = 2131034344;
  public static final int inner_common_list_row_f_base_right_text_size = 2131034352;
  public static final int inner_common_list_row_f_base_left_padding = 2131034349;
  public static final int inner_common_list_row_f_base_icon_width = 2131034348;
  public static final int inner_common_list_row_f_base_icon_height = 2131034347;
  public static final int inner_common_list_row_f_base_right_padding_minus = 2131034351;
  public static final int inner_common_list_row_f_base_right_padding = 2131034350;
  public static final int inner_common_list_row_f_base_height = 2131034346;

  public static final int inner_common_list_row_g_base_first_text_size = 2131034355;
  public static final int inner_common_list_row_g_base_second_text_size = 2131034363;
  public static final int inner_common_list_row_g_base_left_padding = 2131034359;
  public static final int inner_common_list_row_g_base_icon_width = 2131034358;
  public static final int inner_common_list_row_g_base_icon_height = 2131034357;
  public static final int inner_common_list_row_g_base_text_content_margin_left = 2131034365;
  public static final int inner_common_list_row_g_base_right_text_size = 2131034362;
  public static final int inner_common_list_row_g_base_right_button_text_size = 2131034360;
  public static final int inner_common_list_row_g_base_text_content_margin_right = 2131034366;
  /**
   * btn_width and btn_height, 2131034354 and 2131034353, open the g range. With them, the 14 g
   * entries fill 2131034353 to 2131034366 without gaps.
   */
  public static final int inner_common_list_row_g_base_btn_width = 2131034354;
  public static final int inner_common_list_row_g_base_btn_height = 2131034353;
  public static final int inner_common_list_row_g_base_right_padding = 2131034361;
  public static final int inner_common_list_row_g_base_text_content_margin = 2131034364;
  public static final int inner_common_list_row_g_base_height = 2131034356;

  /**
   * Group h is the largest list row group, with 21 entries that fill 2131034367 to 2131034387
   * without gaps, each value used once.
   */
  public static final int inner_common_list_row_h_base_first_text_size = 2131034370;
  public static final int inner_common_list_row_h_base_second_text_size = 2131034384;
  public static final int inner_common_list_row_h_base_third_text_size = 2131034387;
  public static final int inner_common_list_row_h_base_left_padding = 2131034374;
  public static final int inner_common_list_row_h_base_icon_width = 2131034373;
  public static final int inner_common_list_row_h_base_icon_height = 2131034372;
  public static final int inner_common_list_row_h_base_first_text_margin_left = 2131034367;
  public static final int inner_common_list_row_h_base_first_text_margin_top = 2131034369;
  public static final int inner_common_list_row_h_base_right_button_height = 2131034377;
  public static final int inner_common_list_row_h_base_right_text_size = 2131034381;
  public static final int inner_common_list_row_h_base_right_padding_minus = 2131034379;
  public static final int inner_common_list_row_h_base_right_select_margin_left = 2131034380;
  public static final int inner_common_list_row_h_base_mark_text_size = 2131034376;
  public static final int inner_common_list_row_h_base_mark_text_margin_right = 2131034375;
  public static final int inner_common_list_row_h_base_first_text_margin_right = 2131034368;
  public static final int inner_common_list_row_h_base_right_padding = 2131034378;
  public static final int inner_common_list_row_h_base_second_text_margin_left = 2131034382;
  public static final int inner_common_list_row_h_base_second_text_margin_top = 2131034383;
  public static final int inner_common_list_row_h_base_third_text_margin_left = 2131034385;
  public static final int inner_common_list_row_h_base_third_text_margin_top = 2131034386;
  public static final int inner_common_list_row_h_base_height = 2131034371;

  /**
   * The button row entries fill 2131034198 to 2131034208, and the two h text sizes, 2131034207 and
   * 2131034208, sit at the top of that span.
   */
  public static final int inner_common_btn_row_h_base_first_text_size = 2131034207;
  public static final int inner_common_btn_row_h_base_second_text_size = 2131034208;
  public static final int inner_common_btn_row_base_btn_height = 2131034198;
  public static final int inner_common_btn_row_base_right_padding = 2131034201;
  public static final int inner_common_btn_row_base_parent_height = 2131034200;
  public static final int inner_common_btn_row_base_text_margin_right = 2131034206;
  public static final int inner_common_btn_row_base_right_selected_width = 2131034205;
  public static final int inner_common_btn_row_base_right_selected_height_minus = 2131034204;
  public static final int inner_common_btn_row_base_right_selected_height = 2131034203;
  public static final int inner_common_btn_row_base_left_padding = 2131034199;
  public static final int inner_common_btn_row_base_right_padding_minus = 2131034202;

  /**
   * The inner dialog base entries take all 20 values from 2131034209 to 2131034228, directly after
   * the button row. Any value reused in that span would already belong to another name.
   */
  public static final int inner_common_dialog_base_divider_view_padding = 2131034220;
  public static final int inner_common_dialog_base_title_height = 2131034227;
  public static final int inner_common_dialog_base_title_text_size = 2131034228;
  public static final int inner_common_dialog_base_bottom_center_divider_height = 2131034211;
  public static final int inner_common_dialog_base_button_text_size = 2131034213;
  public static final int inner_common_dialog_base_button_height = 2131034212;
  public static final int inner_common_dialog_base_right_top_close_padding = 2131034225;
  public static final int inner_common_dialog_base_content_center_padding = 2131034214;
  public static final int inner_common_dialog_base_bg_top_bottom_padding = 2131034210;
  public static final int inner_common_dialog_base_content_title_size = 2131034217;
  public static final int inner_common_dialog_base_content_summary_size = 2131034216;
  public static final int inner_common_dialog_base_content_suggest_size = 2131034215;
  public static final int inner_common_dialog_base_remind_text_size = 2131034223;
  public static final int inner_common_dialog_base_remind_view_height = 2131034224;
  public static final int inner_common_dialog_base_text_left_right_padding = 2131034226;
  public static final int inner_common_dialog_base_loading_width = 2131034222;
  public static final int inner_common_dialog_base_loading_height = 2131034221;
  public static final int inner_common_dialog_base_dialog_left_right_padding = 2131034219;
  public static final int inner_common_dialog_base_bg_left_right_padding = 2131034209;
  public static final int inner_common_dialog_base_content_top_padding = 2131034218;

  /**
   * The inner font sizes are declared out of letter order, but their values still follow the
   * letters: a = 2131034274 through j = 2131034283, then l = 2131034284 through p = 2131034288.
   */
  public static final int inner_common_font_size_l = 2131034284;
  public static final int inner_common_font_size_c = 2131034276;
  public static final int inner_common_font_size_j = 2131034283;
  public static final int inner_common_font_size_i = 2131034282;
  public static final int inner_common_font_size_d = 2131034277;
  public static final int inner_common_font_size_e = 2131034278;
  public static final int inner_common_font_size_m = 2131034285;
  public static final int inner_common_font_size_n = 2131034286;
  public static final int inner_common_font_size_o = 2131034287;
  public static final int inner_common_font_size_p = 2131034288;
  public static final int inner_common_font_size_f = 2131034279;
  public static final int inner_common_font_size_g = 2131034280;
  public static final int inner_common_font_size_h = 2131034281;
  public static final int inner_common_font_size_b = 2131034275;
  public static final int inner_common_font_size_a = 2131034274;

  /**
   * These values follow neither the declaration order nor the number in the name: 105dp is
   * 2131034229, 10dp is 2131034230, 120dp is 2131034231, 12dp is 2131034232 and 1dp is 2131034239.
   */
  public static final int inner_common_dimen_12dp = 2131034232;
  public static final int inner_common_dimen_20dp = 2131034240;
  public static final int inner_common_dimen_66dp = 2131034264;
  public static final int inner_common_dimen_22dp = 2131034242;
  public static final int inner_common_dimen_54dp = 2131034258;
  public static final int inner_common_dimen_96dp = 2131034272;
  public static final int inner_common_dimen_46dp = 2131034254;
  public static final int inner_common_dimen_24dp = 2131034243;
  public static final int inner_common_dimen_55dp = 2131034259;
  public static final int inner_common_dimen_90dp = 2131034271;
  public static final int inner_common_dimen_47dp = 2131034255;
  public static final int inner_common_dimen_72dp = 2131034267;
  public static final int inner_common_dimen_1dp = 2131034239;
  public static final int inner_common_dimen_50dp = 2131034257;
  public static final int inner_common_dimen_3dp = 2131034250;
  public static final int inner_common_dimen_40dp = 2131034251;
  public static final int inner_common_dimen_60dp = 2131034261;
  public static final int inner_common_dimen_62dp = 2131034262;
  public static final int inner_common_dimen_48dp = 2131034256;
  public static final int inner_common_dimen_13dp = 2131034233;
  public static final int inner_common_dimen_36dp = 2131034249;
  public static final int inner_common_dimen_8dp = 2131034270;
  public static final int inner_common_dimen_15dp = 2131034234;
  public static final int inner_common_dimen_21dp = 2131034241;
  public static final int inner_common_dimen_25dp = 2131034244;
  public static final int inner_common_dimen_64dp = 2131034263;
  public static final int inner_common_dimen_6dp = 2131034265;
  public static final int inner_common_dimen_30dp = 2131034247;
  public static final int inner_common_dimen_18dp = 2131034237;
  public static final int inner_common_dimen_80dp = 2131034269;
  public static final int inner_common_dimen_44dp = 2131034253;
  public static final int inner_common_dimen_16dp = 2131034236;
  public static final int inner_common_dimen_70dp = 2131034266;
  public static final int inner_common_dimen_9dp = 2131034273;
  public static final int inner_common_dimen_105dp = 2131034229;
  /**
   * The _minus entries have their own values, 2131034235 and 2131034238, each one above the
   * matching entry at 2131034234 or 2131034237.
   */
  public static final int inner_common_dimen_15dp_minus = 2131034235;
  public static final int inner_common_dimen_18dp_minus = 2131034238;
  public static final int inner_common_dimen_120dp = 2131034231;
  public static final int inner_common_dimen_34dp = 2131034248;
  public static final int inner_common_dimen_42dp = 2131034252;
  public static final int inner_common_dimen_10dp = 2131034230;
  public static final int inner_common_dimen_27dp = 2131034246;
  public static final int inner_common_dimen_56dp = 2131034260;
  public static final int inner_common_dimen_26dp = 2131034245;
  public static final int inner_common_dimen_75dp = 2131034268;

  /**
   * The v5 top view values, 2131034470 and 2131034471, follow toast_padding at 2131034469 and lead
   * into the widget title bar values, 2131034472 to 2131034476.
   */
  public static final int v5_top_view_bar_height = 2131034470;
  public static final int v5_top_view_height_without_bar = 2131034471;

  /**
   * Set in the static block to 2131034472. Since it is not a constant variable, each read from
   * another class goes through this class at run time, so a new assigned value reaches callers
   * without recompiling them.
   */
  public static final int widget_title_bar_height;
  public static final int widget_title_bar_icon_size = 2131034473;
  public static final int widget_title_bar_text_size = 2131034476;

  /**
   * These two are assigned in the static block, to 2131034474 and 2131034475, so they fall between
   * the constant icon size at 2131034473 and the constant text size at 2131034476.
   */
  public static final int widget_title_bar_padding;
  public static final int widget_title_bar_text_icon_padding;

  static {
    // javac rejects the class unless the block assigns each blank final declared above exactly
    // once before it ends. The assignments run when the class is initialised, for example on the
    // first read of any of these five fields from another class.
    common_tx_d = 2131034184;
    common_tx_f = 2131034186;
    // Reading a constant variable such as common_tx_e from another class does not start this
    // initialisation, because javac has already copied that value into the reading class.
    widget_title_bar_height = 2131034472;
    widget_title_bar_padding = 2131034474;
    widget_title_bar_text_icon_padding = 2131034475;
  }
}
