/*
 * Holds named int constants, one per drawable, that other code refers to instead of writing the
 * numbers out. Each field is public, static and final with a literal initializer, so it is a
 * compile-time constant: javac copies the value into every class that reads it, and a changed
 * number reaches those classes only when they are recompiled too. The fields carry no state and
 * need no call order, and nothing in this class reads them. In this listing the names are in
 * character order and the values rise strictly with them, so no two fields share a number.
 */
package unnamed;

/**
 * Drawable resource identifiers.
 */
public final class DrawableResources {
    /**
     * Every value here has the same upper half, 0x7f02, so only the low 16 bits tell entries
     * apart: app_icon has low half 0x0016 and app_icon_black the next number, 0x0017.
     */
    public static final int app_icon = 0x7f020016;
    public static final int app_icon_black = 0x7f020017;
    /**
     * Values are not contiguous across the class. After app_icon_black at 0x7f020017 the next
     * number used is 0x7f02005a, a jump of 0x43. Deriving one identifier from another by adding an
     * offset therefore holds only for pairs shown to be adjacent, as btn_d_normal and
     * btn_d_pressed are (0x5a, 0x5b).
     */
    public static final int btn_d_normal = 0x7f02005a;
    public static final int btn_d_pressed = 0x7f02005b;
    /**
     * checkbox2_normal comes before checkbox_active because '2' sorts ahead of '_' in character
     * order. The values follow the same order (0x7d before 0x7f), so looking an entry up by name
     * or by number lands in the same place.
     */
    public static final int checkbox2_normal = 0x7f02007d;
    public static final int checkbox2_press = 0x7f02007e;
    public static final int checkbox_active = 0x7f02007f;
    public static final int checkbox_unactive = 0x7f020080;
    public static final int common_autorun_off_normal = 0x7f020083;
    public static final int common_autorun_on_normal = 0x7f020084;
    public static final int common_bar_btn_mb = 0x7f020085;
    public static final int common_bg_dark_oval = 0x7f020086;
    public static final int common_btn_a_txt_color = 0x7f020087;
    /**
     * Because a name sorts before any longer name it prefixes, the base entry of a family comes
     * first here. Its _normal and _pressed variants take the next two numbers, 0x7f020088 to
     * 0x7f02008a. corner_left, corner_right and close_icon below follow the same layout.
     */
    public static final int common_btn_c = 0x7f020088;
    public static final int common_btn_c_normal = 0x7f020089;
    public static final int common_btn_c_pressed = 0x7f02008a;
    public static final int common_btn_circle_plus = 0x7f02008b;
    public static final int common_btn_close1 = 0x7f02008c;
    public static final int common_btn_corner_left = 0x7f02008d;
    public static final int common_btn_corner_left_normal = 0x7f02008e;
    public static final int common_btn_corner_left_press = 0x7f02008f;
    public static final int common_btn_corner_right = 0x7f020090;
    public static final int common_btn_corner_right_normal = 0x7f020091;
    public static final int common_btn_corner_right_press = 0x7f020092;
    /**
     * In this family the plain common_btn_delete_round sorts last, at 0x7f020095, after its normal
     * and pressed versions at 0x93 and 0x94, because the state word comes before the suffix round.
     * The base entry of a family is therefore not always its lowest number.
     */
    public static final int common_btn_delete_normal_round = 0x7f020093;
    public static final int common_btn_delete_pressed_round = 0x7f020094;
    public static final int common_btn_delete_round = 0x7f020095;
    public static final int common_btn_f = 0x7f020096;
    public static final int common_btn_j = 0x7f020097;
    public static final int common_btn_j_normal = 0x7f020098;
    public static final int common_btn_j_pressed = 0x7f020099;
    /**
     * common_checkbox1 and its five state variants take six consecutive values, 0x7f02009a to
     * 0x7f02009f. checkbox2 and checkbox3 below have three each, 0xa0–0xa2 and 0xa3–0xa5. Nothing
     * links a variant to its base except the name, so telling checked from unchecked means
     * comparing against each field.
     */
    public static final int common_checkbox1 = 0x7f02009a;
    public static final int common_checkbox1_checked = 0x7f02009b;
    public static final int common_checkbox1_checked_disable = 0x7f02009c;
    public static final int common_checkbox1_halfchecked = 0x7f02009d;
    public static final int common_checkbox1_unchecked = 0x7f02009e;
    public static final int common_checkbox1_unchecked_disable = 0x7f02009f;
    /**
     * These constants may be used as case labels in a switch because they are constant
     * expressions. Since no two values are equal, labels taken from different fields never
     * collide.
     */
    public static final int common_checkbox2 = 0x7f0200a0;
    public static final int common_checkbox2_checked = 0x7f0200a1;
    public static final int common_checkbox2_unchecked = 0x7f0200a2;
    public static final int common_checkbox3 = 0x7f0200a3;
    public static final int common_checkbox3_checked = 0x7f0200a4;
    public static final int common_checkbox3_unchecked = 0x7f0200a5;
    public static final int common_close1_normal = 0x7f0200a6;
    public static final int common_close1_pressed = 0x7f0200a7;
    public static final int common_close_icon = 0x7f0200a8;
    public static final int common_close_icon_normal = 0x7f0200a9;
    public static final int common_close_icon_press = 0x7f0200aa;
    public static final int common_close_white_normal = 0x7f0200ab;
    public static final int common_dash_line = 0x7f0200ac;
    public static final int common_dash_line_repeat = 0x7f0200ad;
    public static final int common_dialog_bg = 0x7f0200ae;
    public static final int common_dialog_bg_blue = 0x7f0200af;
    public static final int common_dialog_d_1_background = 0x7f0200b0;
    public static final int common_edittext_1 = 0x7f0200b1;
    public static final int common_empty_pic = 0x7f0200b2;
    public static final int common_icon_adv = 0x7f0200b3;
    public static final int common_icon_apk = 0x7f0200b4;
    public static final int common_icon_app_data = 0x7f0200b5;
    public static final int common_icon_app_manager = 0x7f0200b6;
    public static final int common_icon_appcache = 0x7f0200b7;
    public static final int common_icon_default = 0x7f0200b8;
    public static final int common_icon_folder = 0x7f0200b9;
    public static final int common_icon_list_ok = 0x7f0200ba;
    public static final int common_icon_lock = 0x7f0200bb;
    public static final int common_icon_music = 0x7f0200bc;
    public static final int common_icon_picture = 0x7f0200bd;
    public static final int common_icon_program = 0x7f0200be;
    public static final int common_icon_qq = 0x7f0200bf;
    public static final int common_icon_recentfiles = 0x7f0200c0;
    public static final int common_icon_txt = 0x7f0200c1;
    public static final int common_icon_uninstall = 0x7f0200c2;
    public static final int common_icon_video = 0x7f0200c3;
    public static final int common_icon_video_shotting = 0x7f0200c4;
    public static final int common_icon_video_trim = 0x7f0200c5;
    public static final int common_icon_wechat = 0x7f0200c6;
    public static final int common_icon_zip = 0x7f0200c7;
    public static final int common_list_arrow_1 = 0x7f0200c8;
    public static final int common_list_arrow_down_normal = 0x7f0200c9;
    public static final int common_list_arrow_up_normal = 0x7f0200ca;
    public static final int common_list_bg_2 = 0x7f0200cb;
    public static final int common_list_bg_4 = 0x7f0200cc;
    public static final int common_list_c_arrow_down_normal = 0x7f0200cd;
    public static final int common_list_c_arrow_up_normal = 0x7f0200ce;
    /**
     * The frame_b, frame_t and frame_tb groups each take three numbers in base, normal, pressed
     * order: 0xcf–0xd1, 0xd2–0xd4 and 0xd5–0xd7. frame_t_pressed comes before frame_tb because '_'
     * sorts ahead of 'b' after the shared "t".
     */
    public static final int common_list_row1_frame_b = 0x7f0200cf;
    public static final int common_list_row1_frame_b_normal = 0x7f0200d0;
    public static final int common_list_row1_frame_b_pressed = 0x7f0200d1;
    public static final int common_list_row1_frame_t = 0x7f0200d2;
    public static final int common_list_row1_frame_t_normal = 0x7f0200d3;
    public static final int common_list_row1_frame_t_pressed = 0x7f0200d4;
    public static final int common_list_row1_frame_tb = 0x7f0200d5;
    public static final int common_list_row1_frame_tb_normal = 0x7f0200d6;
    public static final int common_list_row1_frame_tb_pressed = 0x7f0200d7;
    public static final int common_list_row_topline_bottomspace = 0x7f0200d8;
    public static final int common_listitem_bg_normal = 0x7f0200d9;
    public static final int common_listitem_bg_pressed = 0x7f0200da;
    public static final int common_loading_circle2 = 0x7f0200db;
    public static final int common_pop_dot = 0x7f0200dc;
    public static final int common_popup_bg = 0x7f0200dd;
    /**
     * The base switcher at 0x7f0200de is followed by off_disable, off_normal, on_disable and
     * on_normal at 0xdf–0xe2. The off variants come first because "f" sorts before "n".
     */
    public static final int common_preference_switcher = 0x7f0200de;
    public static final int common_preference_switcher_off_disable = 0x7f0200df;
    public static final int common_preference_switcher_off_normal = 0x7f0200e0;
    public static final int common_preference_switcher_on_disable = 0x7f0200e1;
    public static final int common_preference_switcher_on_normal = 0x7f0200e2;
    public static final int common_progressbar = 0x7f0200e3;
    public static final int common_recommend_bg_shandow = 0x7f0200e4;
    public static final int common_setting_guide_window_bg = 0x7f0200e5;
    public static final int common_setting_guide_window_pic = 0x7f0200e6;
    public static final int common_switch1_off = 0x7f0200e7;
    public static final int common_switch1_on = 0x7f0200e8;
    public static final int common_switcher_text_color = 0x7f0200e9;
    public static final int common_tips_arrow_up = 0x7f0200ea;
    public static final int common_titlebar_leftback_parent = 0x7f0200eb;
    public static final int common_titlebar_menu = 0x7f0200ec;
    public static final int common_titlebar_recycle_icon = 0x7f0200ed;
    public static final int common_titlebar_setting_normal = 0x7f0200ee;
    public static final int common_toast_bg = 0x7f0200ef;
    /**
     * This is the last common_ entry, at 0x7f0200f0. The next value, draw_item_new_version, is
     * 0x7f020133, again a gap of 0x43.
     */
    public static final int common_v5_loading_icon = 0x7f0200f0;
    public static final int draw_item_new_version = 0x7f020133;
    public static final int feedback_sub_close = 0x7f02014d;
    public static final int feedback_sub_uploadphoto = 0x7f02014e;
    public static final int float_icon_image = 0x7f02015c;
    /**
     * These inner_ corner entries repeat the base, normal, press layout of common_btn_corner_left
     * and common_btn_corner_right, at 0x7f0201a6 to 0x7f0201ab. The two sets have different
     * numbers, so a value equal to one field of a set never equals its namesake in the other.
     */
    public static final int inner_common_btn_selector_corner_left = 0x7f0201a6;
    public static final int inner_common_btn_selector_corner_left_normal = 0x7f0201a7;
    public static final int inner_common_btn_selector_corner_left_press = 0x7f0201a8;
    public static final int inner_common_btn_selector_corner_right = 0x7f0201a9;
    public static final int inner_common_btn_selector_corner_right_normal = 0x7f0201aa;
    public static final int inner_common_btn_selector_corner_right_press = 0x7f0201ab;
    /**
     * The inner_ checkbox entries use selected and unselected pairs (0x1ac–0x1af) and are separate
     * values from the checked and unchecked common_checkbox fields above.
     */
    public static final int inner_common_checkbox1_selected = 0x7f0201ac;
    public static final int inner_common_checkbox1_unselected = 0x7f0201ad;
    public static final int inner_common_checkbox2_selected = 0x7f0201ae;
    public static final int inner_common_checkbox2_unselected = 0x7f0201af;
    public static final int inner_common_close_icon_normal = 0x7f0201b0;
    public static final int inner_common_close_icon_pressed = 0x7f0201b1;
    public static final int inner_common_edittext_1 = 0x7f0201b2;
    public static final int inner_common_icon_arrow_down_normal = 0x7f0201b3;
    public static final int inner_common_icon_arrow_up_normal = 0x7f0201b4;
    public static final int inner_common_icon_avatar = 0x7f0201b5;
    public static final int inner_common_icon_back_normal = 0x7f0201b6;
    public static final int inner_common_icon_emoji = 0x7f0201b7;
    public static final int inner_common_icon_image = 0x7f0201b8;
    public static final int inner_common_icon_loading = 0x7f0201b9;
    public static final int inner_common_icon_right_arrow = 0x7f0201ba;
    public static final int inner_common_icon_video = 0x7f0201bb;
    public static final int inner_common_list_c_arrow_selected = 0x7f0201bc;
    public static final int inner_common_list_c_arrow_unselected = 0x7f0201bd;
    public static final int inner_common_recommend_card_bg = 0x7f0201be;
    /**
     * row_switch5 has three entries (selected, selected_disenable, unselected) at 0x1c1–0x1c3,
     * while row_switch4 and row_switch6 have two each. A loop over a switch's states cannot assume
     * the same count for every number.
     */
    public static final int inner_common_row_switch4_selected = 0x7f0201bf;
    public static final int inner_common_row_switch4_unselected = 0x7f0201c0;
    public static final int inner_common_row_switch5_selected = 0x7f0201c1;
    public static final int inner_common_row_switch5_selected_disenable = 0x7f0201c2;
    public static final int inner_common_row_switch5_unselected = 0x7f0201c3;
    public static final int inner_common_row_switch6_selected = 0x7f0201c4;
    public static final int inner_common_row_switch6_unselected = 0x7f0201c5;
    /**
     * running_man1 to running_man6 take consecutive values, 0x7f0201c6 to 0x7f0201cb, so frame k
     * from 1 to 6 equals inner_common_running_man1 + k − 1. For example, frame 4 is 0x7f0201c6 + 3
     * = 0x7f0201c9. inner_running_man_list, at 0x7f0201d9, does not follow them and cannot be
     * reached this way.
     */
    public static final int inner_common_running_man1 = 0x7f0201c6;
    public static final int inner_common_running_man2 = 0x7f0201c7;
    public static final int inner_common_running_man3 = 0x7f0201c8;
    public static final int inner_common_running_man4 = 0x7f0201c9;
    public static final int inner_common_running_man5 = 0x7f0201ca;
    public static final int inner_common_running_man6 = 0x7f0201cb;
    public static final int inner_common_tab_text_color = 0x7f0201cc;
    public static final int inner_common_video_play_icon_normal = 0x7f0201cd;
    public static final int inner_common_video_play_icon_pressed = 0x7f0201ce;
    public static final int inner_icon_arrow_selector1 = 0x7f0201cf;
    public static final int inner_icon_arrow_selector2 = 0x7f0201d0;
    public static final int inner_icon_close_selector = 0x7f0201d1;
    public static final int inner_icon_video_play_selector = 0x7f0201d2;
    /**
     * The six inner_row_ selectors take the consecutive values 0x1d3–0x1d8, ordered checkbox1,
     * checkbox2, switch4, switch5, switch6, then text_color.
     */
    public static final int inner_row_checkbox1_selector = 0x7f0201d3;
    public static final int inner_row_checkbox2_selector = 0x7f0201d4;
    public static final int inner_row_switch4_selector = 0x7f0201d5;
    public static final int inner_row_switch5_selector = 0x7f0201d6;
    public static final int inner_row_switch6_selector = 0x7f0201d7;
    public static final int inner_row_text_color_selector = 0x7f0201d8;
    public static final int inner_running_man_list = 0x7f0201d9;
    public static final int inner_solid_circle_black = 0x7f0201da;
    public static final int inner_solid_circle_blue = 0x7f0201db;
    /**
     * inner_style_btn_a through inner_style_btn_f form six blocks of five consecutive numbers.
     * Each block is ordered selector, shape_disable, shape_normal, shape_press,
     * text_color_selector. Block a starts at 0x7f0201dc and block f at 0x7f0201dc + 5 × 5 =
     * 0x7f0201f5, which is inner_style_btn_f_selector.
     */
    public static final int inner_style_btn_a_selector = 0x7f0201dc;
    public static final int inner_style_btn_a_selector_shape_disable = 0x7f0201dd;
    public static final int inner_style_btn_a_selector_shape_normal = 0x7f0201de;
    public static final int inner_style_btn_a_selector_shape_press = 0x7f0201df;
    public static final int inner_style_btn_a_text_color_selector = 0x7f0201e0;
    public static final int inner_style_btn_b_selector = 0x7f0201e1;
    public static final int inner_style_btn_b_selector_shape_disable = 0x7f0201e2;
    public static final int inner_style_btn_b_selector_shape_normal = 0x7f0201e3;
    public static final int inner_style_btn_b_selector_shape_press = 0x7f0201e4;
    public static final int inner_style_btn_b_text_color_selector = 0x7f0201e5;
    public static final int inner_style_btn_c_selector = 0x7f0201e6;
    public static final int inner_style_btn_c_selector_shape_disable = 0x7f0201e7;
    public static final int inner_style_btn_c_selector_shape_normal = 0x7f0201e8;
    public static final int inner_style_btn_c_selector_shape_press = 0x7f0201e9;
    public static final int inner_style_btn_c_text_color_selector = 0x7f0201ea;
    /**
     * Block d starts at 0x7f0201dc + 3 × 5 = 0x7f0201eb. The btn_d_normal and btn_d_pressed fields
     * near the top, at 0x7f02005a and 0x7f02005b, are separate values with no arithmetic link to
     * this block.
     */
    public static final int inner_style_btn_d_selector = 0x7f0201eb;
    public static final int inner_style_btn_d_selector_shape_disable = 0x7f0201ec;
    public static final int inner_style_btn_d_selector_shape_normal = 0x7f0201ed;
    public static final int inner_style_btn_d_selector_shape_press = 0x7f0201ee;
    public static final int inner_style_btn_d_text_color_selector = 0x7f0201ef;
    public static final int inner_style_btn_e_selector = 0x7f0201f0;
    public static final int inner_style_btn_e_selector_shape_disable = 0x7f0201f1;
    public static final int inner_style_btn_e_selector_shape_normal = 0x7f0201f2;
    public static final int inner_style_btn_e_selector_shape_press = 0x7f0201f3;
    public static final int inner_style_btn_e_text_color_selector = 0x7f0201f4;
    public static final int inner_style_btn_f_selector = 0x7f0201f5;
    public static final int inner_style_btn_f_selector_shape_disable = 0x7f0201f6;
    public static final int inner_style_btn_f_selector_shape_normal = 0x7f0201f7;
    public static final int inner_style_btn_f_selector_shape_press = 0x7f0201f8;
    public static final int inner_style_btn_f_text_color_selector = 0x7f0201f9;
    public static final int list_title_selector = 0x7f020213;
    public static final int list_videoplayicn_normal = 0x7f020214;
    public static final int list_videoplayicn_pressed = 0x7f020215;
    public static final int logo = 0x7f02021e;
    /**
     * The seven notify_ fields take the unbroken run 0x241–0x247.
     */
    public static final int notify_black_icon = 0x7f020241;
    public static final int notify_button = 0x7f020242;
    public static final int notify_icon = 0x7f020243;
    public static final int notify_icon_normal = 0x7f020244;
    public static final int notify_line = 0x7f020245;
    public static final int notify_tricker_log = 0x7f020246;
    public static final int notify_white_icon = 0x7f020247;
    /**
     * The pop_meun_ pair (0x261, 0x262) sorts ahead of popup_frame (0x263) because '_' comes
     * before 'u'. The names are used exactly as written here, so references must match them
     * character for character.
     */
    public static final int pop_meun_bg_shape = 0x7f020261;
    public static final int pop_meun_bg_shape_bottom = 0x7f020262;
    public static final int popup_frame = 0x7f020263;
    public static final int popup_menu_item_bg = 0x7f020264;
    public static final int popup_menu_item_bg_bottom = 0x7f020265;
    public static final int popup_menu_item_bg_top = 0x7f020266;
    /**
     * process_clear_force_tost_bg at 0x26a is followed by selector_list_item_bg at 0x2dd, a gap of
     * 0x73, so this stretch is not contiguous either.
     */
    public static final int process_clear_force_tost_bg = 0x7f02026a;
    public static final int selector_list_item_bg = 0x7f0202dd;
    public static final int shield_loading_bg = 0x7f020301;
    public static final int solid_circle_black_alpha50 = 0x7f020304;
    public static final int solid_circle_blue = 0x7f020305;
    public static final int speed_corner_mark = 0x7f020306;
    public static final int super_mode_pc_view1 = 0x7f02030b;
    public static final int super_mode_rotate_background = 0x7f02030c;
    public static final int super_mode_rotate_icon = 0x7f02030d;
    public static final int super_mode_rotate_ring = 0x7f02030e;
    /**
     * The thirteen sysclear_ fields take the unbroken run 0x310–0x31c. The two sysclear_upate_
     * entries (0x315, 0x316) sort ahead of the sysclear_update_ ones because 'a' precedes 'd'
     * after the shared "sysclear_up".
     */
    public static final int sysclear_btn_blue_normal = 0x7f020310;
    public static final int sysclear_btn_blue_press = 0x7f020311;
    public static final int sysclear_common_dialog_icon_trashclear = 0x7f020312;
    public static final int sysclear_follow_wechat_window_close_normal = 0x7f020313;
    public static final int sysclear_follow_wechat_window_close_press = 0x7f020314;
    public static final int sysclear_upate_button_drawable = 0x7f020315;
    public static final int sysclear_upate_uparrow = 0x7f020316;
    public static final int sysclear_update_bg = 0x7f020317;
    public static final int sysclear_update_bg_layer = 0x7f020318;
    public static final int sysclear_update_button = 0x7f020319;
    public static final int sysclear_update_button_d = 0x7f02031a;
    public static final int sysclear_update_button_p = 0x7f02031b;
    public static final int sysclear_update_close = 0x7f02031c;
    public static final int trash_clear_adv_big_icon = 0x7f020330;
    public static final int update_screen_dialog_progressbar_bg = 0x7f020331;
    /**
     * v5_1_common_icon_right_arrow (0x334), v5_common_icon_right_arrow (0x335) and
     * inner_common_icon_right_arrow (0x1ba) have similar names but three distinct values, so each
     * one is matched only through its own field.
     */
    public static final int v5_1_common_icon_right_arrow = 0x7f020334;
    public static final int v5_common_icon_right_arrow = 0x7f020335;
    public static final int v5_common_title_icon_back = 0x7f020336;
    /**
     * This is the highest value in the class, 0x7f02034d, and the last name in order. The leading
     * 0x7f keeps the sign bit clear, so every value here is a positive int, and signed comparisons
     * between them give the same order as the listing.
     */
    public static final int widget_title_bar_back = 0x7f02034d;
}
