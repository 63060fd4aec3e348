/*
 * Republishes entries from R.drawable as public static final int fields of a final class, each
 * field copying the R.drawable field of the same name, so other code can read them through this
 * class. There are no methods and no mutable state, and every value is fixed once the class is
 * initialized. If an R.drawable field is a compile-time constant, Java inlines its value here and
 * into every class that reads the matching field here, so those readers must be recompiled when it
 * changes. Otherwise the value is read once, during this class's initialization.
 */
package unnamed;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Each field name must match an existing R.drawable field, so a renamed or deleted drawable
     * stops this line from compiling. These six file-type icons are plain ints, and nothing in
     * this class maps a file type to an icon.
     */
    public static final int common_icon_picture=R.drawable.common_icon_picture;//garbage xxx目录垃圾列表之图标
    public static final int common_icon_music=R.drawable.common_icon_music;//garbage xxx目录垃圾列表之图标
    public static final int common_icon_zip=R.drawable.common_icon_zip;//garbage xxx目录垃圾列表之图标
    public static final int common_icon_apk=R.drawable.common_icon_apk;//garbage xxx目录垃圾列表之图标
    public static final int common_icon_txt=R.drawable.common_icon_txt;//garbage xxx目录垃圾列表之图标
    public static final int common_icon_video=R.drawable.common_icon_video;//garbage xxx目录垃圾列表之图标
    /**
     * common_icon_default is an int like the others; it acts as a fallback only if a caller picks
     * it when no other icon fits.
     */
    public static final int common_icon_default=R.drawable.common_icon_default;
    public static final int common_icon_folder=R.drawable.common_icon_folder;

    /**
     * Renaming a drawable means renaming both sides of the assignment. Keeping the field name in
     * step with R.drawable keeps every constant in this class readable under the same name.
     */
    public static final int common_icon_qq=R.drawable.common_icon_qq;//垃圾清理扫描，推荐使用
    public static final int common_icon_wechat=R.drawable.common_icon_wechat;//垃圾清理扫描，推荐使用
    /**
     * The entries from here through common_icon_app_manager are independent constants. Their order
     * in the file has no effect on their values, which come only from R.drawable.
     */
    public static final int common_icon_app_data=R.drawable.common_icon_app_data;//扫描结果直接使用
    public static final int common_icon_adv=R.drawable.common_icon_adv;			//扫描结果直接使用
    public static final int common_icon_recentfiles=R.drawable.common_icon_recentfiles;//扫描结果直接使用
    public static final int common_icon_uninstall=R.drawable.common_icon_uninstall;//扫描结果直接使用
    public static final int common_icon_program=R.drawable.common_icon_program;//扫描结果直接使用
    public static final int common_icon_video_trim=R.drawable.common_icon_video_trim;//扫描结果直接使用
    public static final int common_icon_video_shotting=R.drawable.common_icon_video_shotting;//扫描结果直接使用
    public static final int common_icon_appcache=R.drawable.common_icon_appcache;//扫描结果直接使用
    public static final int common_icon_app_manager=R.drawable.common_icon_app_manager;//扫描结果直接使用

    /**
     * Because each field holds the same value as its R.drawable source, it can be passed wherever
     * that R.drawable value would be accepted.
     */
    public static final int common_empty_pic=R.drawable.common_empty_pic;

    /**
     * The small dot and circle-plus button entries stand apart from the close-button group below,
     * and nothing here links them.
     */
    public static final int common_pop_dot=R.drawable.common_pop_dot;
    public static final int common_btn_circle_plus=R.drawable.common_btn_circle_plus;


    /**
     * The close entries come as base names with _normal, _pressed or _press variants. This class
     * does not relate a base to its variants, so editing one does not change the others.
     */
    public static final int common_btn_close1=R.drawable.common_btn_close1;
    public static final int common_close1_normal=R.drawable.common_close1_normal;
    public static final int common_close1_pressed=R.drawable.common_close1_pressed;
    public static final int common_close_white_normal=R.drawable.common_close_white_normal;
    public static final int common_close_icon=R.drawable.common_close_icon;
    public static final int common_close_icon_normal=R.drawable.common_close_icon_normal;
    public static final int common_close_icon_press=R.drawable.common_close_icon_press;

    /**
     * common_btn_j and common_btn_c each have _normal and _pressed companions. Removing any one of
     * them from R.drawable breaks compilation only at its own line here.
     */
    public static final int common_btn_j=R.drawable.common_btn_j;
    public static final int common_btn_j_normal=R.drawable.common_btn_j_normal;
    public static final int common_btn_j_pressed=R.drawable.common_btn_j_pressed;
    public static final int common_btn_c=R.drawable.common_btn_c;
    public static final int common_btn_c_normal=R.drawable.common_btn_c_normal;
    public static final int common_btn_c_pressed=R.drawable.common_btn_c_pressed;
    public static final int common_btn_delete_round=R.drawable.common_btn_delete_round;
    /**
     * The inner_ prefix is part of the name only; these values are obtained exactly like the
     * common_ entries.
     */
    public static final int inner_common_icon_image=R.drawable.inner_common_icon_image;
    public static final int inner_common_icon_avatar=R.drawable.inner_common_icon_avatar;
    public static final int inner_common_icon_back_normal=R.drawable.inner_common_icon_back_normal;
    public static final int inner_common_icon_loading=R.drawable.inner_common_icon_loading;
    /**
     * The numbers 1 to 6 exist only in the names. Their int values come from R.drawable and need
     * not be consecutive or ordered, so code must not derive one frame constant from another by
     * arithmetic.
     */
    public static final int inner_common_running_man1=R.drawable.inner_common_running_man1;
    public static final int inner_common_running_man2=R.drawable.inner_common_running_man2;
    public static final int inner_common_running_man3=R.drawable.inner_common_running_man3;
    public static final int inner_common_running_man4=R.drawable.inner_common_running_man4;
    public static final int inner_common_running_man5=R.drawable.inner_common_running_man5;
    public static final int inner_common_running_man6=R.drawable.inner_common_running_man6;
    public static final int draw_item_new_version=R.drawable.draw_item_new_version;//版本更新选传
    public static final int inner_common_icon_emoji=R.drawable.inner_common_icon_emoji;
    /**
     * common_btn_a_txt_color and common_switcher_text_color are read from R.drawable, so they must
     * exist under that resource type for this class to compile.
     */
    public static final int common_btn_a_txt_color=R.drawable.common_btn_a_txt_color;
    public static final int common_preference_switcher=R.drawable.common_preference_switcher;
    public static final int common_switcher_text_color=R.drawable.common_switcher_text_color;

    /**
     * The video, arrow and back entries that follow are unrelated constants grouped here only by
     * position.
     */
    public static final int inner_common_icon_video=R.drawable.inner_common_icon_video;
    public static final int inner_common_list_c_arrow_selected=R.drawable.inner_common_list_c_arrow_selected;
    public static final int inner_common_list_c_arrow_unselected=R.drawable.inner_common_list_c_arrow_unselected;
    public static final int inner_common_icon_right_arrow=R.drawable.inner_common_icon_right_arrow;
    /**
     * The right-arrow entries differ only by their inner_, v5_ and v5_1_ prefixes. Each is a
     * separate value, so moving a caller between them means choosing a different constant, not
     * editing one here.
     */
    public static final int v5_common_icon_right_arrow=R.drawable.v5_common_icon_right_arrow;
    public static final int v5_1_common_icon_right_arrow=R.drawable.v5_1_common_icon_right_arrow;
    public static final int v5_common_title_icon_back=R.drawable.v5_common_title_icon_back;
    public static final int common_list_arrow_1=R.drawable.common_list_arrow_1;

    /**
     * The switcher entries cover off and on, each in a normal and a disable form.
     * common_preference_switcher above is a separate constant, and nothing here ties it to these
     * four.
     */
    public static final int common_list_arrow_up_normal=R.drawable.common_list_arrow_up_normal;
    public static final int common_preference_switcher_off_normal=R.drawable.common_preference_switcher_off_normal;
    public static final int common_preference_switcher_on_normal=R.drawable.common_preference_switcher_on_normal;
    public static final int common_preference_switcher_off_disable=R.drawable.common_preference_switcher_off_disable;
    public static final int common_preference_switcher_on_disable=R.drawable.common_preference_switcher_on_disable;
    public static final int common_switch1_off=R.drawable.common_switch1_off;
    public static final int common_switch1_on=R.drawable.common_switch1_on;
    /**
     * There are three selector entries here for switch4 to switch6 and two for checkbox1 and
     * checkbox2. Their selected and unselected images follow as separate constants.
     */
    public static final int inner_row_switch4_selector=R.drawable.inner_row_switch4_selector;
    public static final int inner_row_switch5_selector=R.drawable.inner_row_switch5_selector;
    public static final int inner_row_switch6_selector=R.drawable.inner_row_switch6_selector;
    public static final int inner_row_checkbox1_selector=R.drawable.inner_row_checkbox1_selector;
    public static final int inner_row_checkbox2_selector=R.drawable.inner_row_checkbox2_selector;
    public static final int inner_row_text_color_selector=R.drawable.inner_row_text_color_selector;
    public static final int inner_common_row_switch4_selected=R.drawable.inner_common_row_switch4_selected;
    public static final int inner_common_row_switch5_selected=R.drawable.inner_common_row_switch5_selected;
    public static final int inner_common_row_switch6_selected=R.drawable.inner_common_row_switch6_selected;
    public static final int inner_common_checkbox1_selected=R.drawable.inner_common_checkbox1_selected;
    public static final int inner_common_checkbox2_selected=R.drawable.inner_common_checkbox2_selected;
    public static final int inner_common_checkbox1_unselected=R.drawable.inner_common_checkbox1_unselected;
    public static final int inner_common_checkbox2_unselected=R.drawable.inner_common_checkbox2_unselected;
    public static final int inner_common_row_switch4_unselected=R.drawable.inner_common_row_switch4_unselected;
    public static final int inner_common_row_switch5_unselected=R.drawable.inner_common_row_switch5_unselected;
    /**
     * Only switch5 has a selected_disenable entry. Code that treats the three switches alike
     * cannot count on that state existing for switch4 or switch6.
     */
    public static final int inner_common_row_switch5_selected_disenable=R.drawable.inner_common_row_switch5_selected_disenable;
    public static final int inner_common_row_switch6_unselected=R.drawable.inner_common_row_switch6_unselected;

    /**
     * checkbox_active, checkbox_unactive and the checkbox2 normal and press entries are distinct
     * from the common_checkbox families further down.
     */
    public static final int checkbox_active=R.drawable.checkbox_active;
    public static final int checkbox_unactive=R.drawable.checkbox_unactive;
    public static final int checkbox2_normal=R.drawable.checkbox2_normal;
    public static final int checkbox2_press=R.drawable.checkbox2_press;

    /**
     * The loading, guide-window, dialog background, progress bar and dash-line entries are
     * independent values, each copied once from R.drawable.
     */
    public static final int common_loading_circle2=R.drawable.common_loading_circle2;
    public static final int common_setting_guide_window_bg=R.drawable.common_setting_guide_window_bg;
    public static final int common_setting_guide_window_pic=R.drawable.common_setting_guide_window_pic;
    public static final int common_dialog_bg=R.drawable.common_dialog_bg;
    public static final int common_dialog_bg_blue=R.drawable.common_dialog_bg_blue;
    public static final int common_progressbar=R.drawable.common_progressbar;
    public static final int common_dash_line=R.drawable.common_dash_line;
    public static final int common_dash_line_repeat=R.drawable.common_dash_line_repeat;
    /**
     * inner_running_man_list is its own constant. Nothing in this class connects it to the
     * numbered running_man entries above.
     */
    public static final int inner_running_man_list=R.drawable.inner_running_man_list;

    /**
     * The space before the semicolon has no effect; the value is copied like every other.
     */
    public static final int common_tips_arrow_up=R.drawable.common_tips_arrow_up ;

    /**
     * checkbox1 is the only checkbox family with disable states and a halfchecked state. The
     * checkbox2 and checkbox3 families below have only checked, unchecked and a base entry.
     */
    public static final int common_checkbox1=R.drawable.common_checkbox1;
    public static final int common_checkbox1_checked_disable=R.drawable.common_checkbox1_checked_disable;
    public static final int common_checkbox1_unchecked_disable=R.drawable.common_checkbox1_unchecked_disable;
    public static final int common_checkbox1_checked=R.drawable.common_checkbox1_checked;
    public static final int common_checkbox1_unchecked=R.drawable.common_checkbox1_unchecked;
    public static final int common_checkbox1_halfchecked=R.drawable.common_checkbox1_halfchecked;

    /**
     * Code that switches between checkbox families cannot expect halfchecked or disable variants
     * outside checkbox1.
     */
    public static final int common_checkbox2_checked=R.drawable.common_checkbox2_checked;
    public static final int common_checkbox2_unchecked=R.drawable.common_checkbox2_unchecked;
    public static final int common_checkbox2=R.drawable.common_checkbox2;

    public static final int common_checkbox3_checked=R.drawable.common_checkbox3_checked;
    public static final int common_checkbox3_unchecked=R.drawable.common_checkbox3_unchecked;
    public static final int common_checkbox3=R.drawable.common_checkbox3;

    /**
     * The dialog background and v5 loading icon entries are grouped here only by position in the
     * file.
     */
    public static final int common_dialog_d_1_background=R.drawable.common_dialog_d_1_background;
    public static final int common_v5_loading_icon=R.drawable.common_v5_loading_icon;

    /**
     * common_list_bg_2 and selector_list_item_bg are separate from common_list_bg_4 further down;
     * the trailing digits carry no meaning in this class.
     */
    public static final int common_list_bg_2=R.drawable.common_list_bg_2;
    public static final int selector_list_item_bg=R.drawable.selector_list_item_bg;

    /**
     * The row1 frame comes in t, tb and b forms, each with _normal and _pressed variants.
     * common_list_row_topline_bottomspace is separate.
     */
    public static final int common_list_row1_frame_t=R.drawable.common_list_row1_frame_t;
    public static final int common_list_row1_frame_tb=R.drawable.common_list_row1_frame_tb;
    public static final int common_list_row1_frame_tb_normal=R.drawable.common_list_row1_frame_tb_normal;
    public static final int common_list_row1_frame_tb_pressed=R.drawable.common_list_row1_frame_tb_pressed;
    public static final int common_list_row1_frame_t_normal=R.drawable.common_list_row1_frame_t_normal;
    public static final int common_list_row1_frame_t_pressed=R.drawable.common_list_row1_frame_t_pressed;
    public static final int common_list_row1_frame_b=R.drawable.common_list_row1_frame_b;
    public static final int common_list_row1_frame_b_normal=R.drawable.common_list_row1_frame_b_normal;
    public static final int common_list_row1_frame_b_pressed=R.drawable.common_list_row1_frame_b_pressed;
    public static final int common_list_row_topline_bottomspace=R.drawable.common_list_row_topline_bottomspace;

    public static final int common_list_bg_4=R.drawable.common_list_bg_4;
    /**
     * Writing final static instead of static final makes no difference, because Java accepts
     * modifiers in any order.
     */
    public final static int common_listitem_bg_normal=R.drawable.common_listitem_bg_normal;
    public final static int common_listitem_bg_pressed=R.drawable.common_listitem_bg_pressed;
    public static final int common_bg_dark_oval=R.drawable.common_bg_dark_oval;
    public static final int common_recommend_bg_shandow=R.drawable.common_recommend_bg_shandow;

    /**
     * The lock, list-ok and autorun on and off entries are plain ints with no on/off pairing
     * enforced here.
     */
    public static final int common_icon_lock=R.drawable.common_icon_lock;
    public static final int common_icon_list_ok=R.drawable.common_icon_list_ok;
    public static final int common_autorun_on_normal=R.drawable.common_autorun_on_normal;
    public static final int common_autorun_off_normal=R.drawable.common_autorun_off_normal;


    /**
     * The sysclear_ and trash_clear_ prefixes mean nothing to this class; both entries are copied
     * from R.drawable like the rest.
     */
    public final static int sysclear_common_dialog_icon_trashclear=R.drawable.sysclear_common_dialog_icon_trashclear;
    public final static int trash_clear_adv_big_icon=R.drawable.trash_clear_adv_big_icon;
    //for tab bar
    public static final int inner_common_tab_text_color=R.drawable.inner_common_tab_text_color;
    /**
     * The recommend-card background and the up and down arrow entries follow the tab text color.
     * Each is independent of the others.
     */
    public static final int inner_common_recommend_card_bg=R.drawable.inner_common_recommend_card_bg;
    public static final int inner_common_icon_arrow_up_normal=R.drawable.inner_common_icon_arrow_up_normal;
    public static final int inner_common_icon_arrow_down_normal=R.drawable.inner_common_icon_arrow_down_normal;
    /**
     * The two arrow selectors are separate constants from the up and down arrow images above, and
     * nothing here links them.
     */
    public static final int inner_icon_arrow_selector1=R.drawable.inner_icon_arrow_selector1;
    public static final int inner_icon_arrow_selector2=R.drawable.inner_icon_arrow_selector2;

    //for recommend card
    public static final int inner_common_video_play_icon_normal=R.drawable.inner_common_video_play_icon_normal;
    /**
     * The pressed and normal video-play images sit beside inner_icon_video_play_selector; the same
     * split repeats for the close icon below.
     */
    public static final int inner_common_video_play_icon_pressed=R.drawable.inner_common_video_play_icon_pressed;
    public static final int inner_icon_video_play_selector=R.drawable.inner_icon_video_play_selector;
    public static final int inner_icon_close_selector=R.drawable.inner_icon_close_selector;
    public static final int inner_common_close_icon_normal=R.drawable.inner_common_close_icon_normal;
    public static final int inner_common_close_icon_pressed=R.drawable.inner_common_close_icon_pressed;
    /**
     * The edittext and solid-circle entries complete the card group and are copied like every
     * other field.
     */
    public static final int inner_common_edittext_1=R.drawable.inner_common_edittext_1;
    public static final int inner_solid_circle_black=R.drawable.inner_solid_circle_black;
    public static final int inner_solid_circle_blue=R.drawable.inner_solid_circle_blue;

    /**
     * The round delete button has _normal_round and _pressed_round entries here, while
     * common_btn_delete_round appears earlier in the file.
     */
    public static final int common_bar_btn_mb=R.drawable.common_bar_btn_mb;
    public static final int common_btn_delete_normal_round=R.drawable.common_btn_delete_normal_round;
    public static final int common_btn_delete_pressed_round=R.drawable.common_btn_delete_pressed_round;

    /**
     * The left and right corner buttons each have a base selector plus _normal and _press entries,
     * giving six constants in this group.
     */
    public static final int inner_common_btn_selector_corner_left=R.drawable.inner_common_btn_selector_corner_left;
    public static final int inner_common_btn_selector_corner_left_normal=R.drawable.inner_common_btn_selector_corner_left_normal;
    public static final int inner_common_btn_selector_corner_left_press=R.drawable.inner_common_btn_selector_corner_left_press;
    public static final int inner_common_btn_selector_corner_right=R.drawable.inner_common_btn_selector_corner_right;
    public static final int inner_common_btn_selector_corner_right_normal=R.drawable.inner_common_btn_selector_corner_right_normal;
    public static final int inner_common_btn_selector_corner_right_press=R.drawable.inner_common_btn_selector_corner_right_press;

    //for inner layout
    public static final int inner_style_btn_a_text_color_selector = R.drawable.inner_style_btn_a_text_color_selector;
    /**
     * Button styles a to f each use the same five entries: a text color selector, disable, normal
     * and press shapes, and a selector. Nothing enforces that set, so adding a style means adding
     * all five by hand.
     */
    public static final int inner_style_btn_a_selector_shape_disable = R.drawable.inner_style_btn_a_selector_shape_disable;
    public static final int inner_style_btn_a_selector_shape_normal = R.drawable.inner_style_btn_a_selector_shape_normal;
    public static final int inner_style_btn_a_selector_shape_press = R.drawable.inner_style_btn_a_selector_shape_press;
    public static final int inner_style_btn_a_selector = R.drawable.inner_style_btn_a_selector;

    /**
     * The b style mirrors a entry for entry, and only the letter in each name differs.
     */
    public static final int inner_style_btn_b_text_color_selector = R.drawable.inner_style_btn_b_text_color_selector;
    public static final int inner_style_btn_b_selector_shape_disable = R.drawable.inner_style_btn_b_selector_shape_disable;
    public static final int inner_style_btn_b_selector_shape_normal = R.drawable.inner_style_btn_b_selector_shape_normal;
    public static final int inner_style_btn_b_selector_shape_press = R.drawable.inner_style_btn_b_selector_shape_press;
    public static final int inner_style_btn_b_selector = R.drawable.inner_style_btn_b_selector;

    /**
     * The c style repeats the five-entry pattern; missing any one of its R.drawable sources breaks
     * compilation at that line.
     */
    public static final int inner_style_btn_c_text_color_selector = R.drawable.inner_style_btn_c_text_color_selector;
    public static final int inner_style_btn_c_selector_shape_disable = R.drawable.inner_style_btn_c_selector_shape_disable;
    public static final int inner_style_btn_c_selector_shape_normal = R.drawable.inner_style_btn_c_selector_shape_normal;
    public static final int inner_style_btn_c_selector_shape_press = R.drawable.inner_style_btn_c_selector_shape_press;
    public static final int inner_style_btn_c_selector = R.drawable.inner_style_btn_c_selector;

    /**
     * The d style follows the same five-entry layout.
     */
    public static final int inner_style_btn_d_text_color_selector = R.drawable.inner_style_btn_d_text_color_selector;
    public static final int inner_style_btn_d_selector_shape_disable = R.drawable.inner_style_btn_d_selector_shape_disable;
    public static final int inner_style_btn_d_selector_shape_normal = R.drawable.inner_style_btn_d_selector_shape_normal;
    public static final int inner_style_btn_d_selector_shape_press = R.drawable.inner_style_btn_d_selector_shape_press;
    public static final int inner_style_btn_d_selector = R.drawable.inner_style_btn_d_selector;

    /**
     * The e style follows the same five-entry layout.
     */
    public static final int inner_style_btn_e_text_color_selector = R.drawable.inner_style_btn_e_text_color_selector;
    public static final int inner_style_btn_e_selector_shape_disable = R.drawable.inner_style_btn_e_selector_shape_disable;
    public static final int inner_style_btn_e_selector_shape_normal = R.drawable.inner_style_btn_e_selector_shape_normal;
    public static final int inner_style_btn_e_selector_shape_press = R.drawable.inner_style_btn_e_selector_shape_press;
    public static final int inner_style_btn_e_selector = R.drawable.inner_style_btn_e_selector;

    /**
     * The f style is the last in the series and has the same five entries.
     */
    public static final int inner_style_btn_f_text_color_selector = R.drawable.inner_style_btn_f_text_color_selector;
    public static final int inner_style_btn_f_selector_shape_disable = R.drawable.inner_style_btn_f_selector_shape_disable;
    public static final int inner_style_btn_f_selector_shape_normal = R.drawable.inner_style_btn_f_selector_shape_normal;
    public static final int inner_style_btn_f_selector_shape_press = R.drawable.inner_style_btn_f_selector_shape_press;
    public static final int inner_style_btn_f_selector = R.drawable.inner_style_btn_f_selector;

    /**
     * The title-bar entries and the two pop_meun entries are independent constants.
     */
    public static final int common_titlebar_leftback_parent=R.drawable.common_titlebar_leftback_parent;
    public static final int common_titlebar_setting_normal=R.drawable.common_titlebar_setting_normal;
    public static final int common_titlebar_menu=R.drawable.common_titlebar_menu;
    public static final int pop_meun_bg_shape=R.drawable.pop_meun_bg_shape;
    public static final int pop_meun_bg_shape_bottom=R.drawable.pop_meun_bg_shape_bottom;

    /**
     * popup_frame and the popup background and menu-item entries (base, top and bottom) are
     * separate values with no ordering between them.
     */
    public static final int popup_frame=R.drawable.popup_frame;
    public static final int common_popup_bg=R.drawable.common_popup_bg;
    public static final int popup_menu_item_bg=R.drawable.popup_menu_item_bg;
    public static final int popup_menu_item_bg_top=R.drawable.popup_menu_item_bg_top;
    public static final int popup_menu_item_bg_bottom=R.drawable.popup_menu_item_bg_bottom;

    /**
     * The list title selector and the normal and pressed video-play icons are unrelated to the
     * inner_ video-play entries above.
     */
    public static final int list_title_selector=R.drawable.list_title_selector;
    public static final int list_videoplayicn_normal=R.drawable.list_videoplayicn_normal;
    public static final int list_videoplayicn_pressed=R.drawable.list_videoplayicn_pressed;

    /**
     * The blue sysclear button has only normal and press entries; this class has no selector
     * constant for it.
     */
    public static final int sysclear_btn_blue_normal=R.drawable.sysclear_btn_blue_normal;
    public static final int sysclear_btn_blue_press=R.drawable.sysclear_btn_blue_press;

    /**
     * logo is copied like the others and carries no prefix.
     */
    public static final int logo=R.drawable.logo;

    /**
     * common_titlebar_recycle_icon is the last field; because fields are read independently, new
     * entries can go anywhere in the class.
     */
    public static final int common_titlebar_recycle_icon=R.drawable.common_titlebar_recycle_icon;

}
