/*
 * Republishes entries from R.id as public static final int fields of a final class, each copying
 * the R.id field of the same name, so other code can refer to them through this class. The class
 * has no methods or mutable state, and the values are fixed once it is initialized. When an R.id
 * field is a compile-time constant, Java inlines the value into every class that reads the
 * matching field here, so those readers need recompiling after it changes. Otherwise the value is
 * read once, when this class is initialized.
 */
package unnamed;

/**
 * View ids.
 */
public final class ViewIds {
    //common used
    public static final int common_root=R.id.common_root;
    /**
     * Each name must match an R.id field exactly, so removing or renaming a view id makes the
     * matching line here fail to compile.
     */
    public static final int common_viewpager=R.id.common_viewpager;
    public static final int common_slider_bar=R.id.common_slider_bar;
    public static final int common_slider_line=R.id.common_slider_line;
    public static final int common_slider_bottom_line=R.id.common_slider_bottom_line;
    public static final int common_ll_root=R.id.common_ll_root;

    /**
     * The common_top_b1_ entries name a root view, size number and unit, a main text and several
     * bottom texts. They are separate ints with no grouping object.
     */
    public static final int common_img_icon=R.id.common_img_icon;
    public static final int common_tv_title=R.id.common_tv_title;
    public static final int common_top_b1_root_view = R.id.common_top_b1_root_view;
    public static final int common_top_b1_size_number = R.id.common_top_b1_size_number;
    public static final int common_top_b1_text = R.id.common_top_b1_text;
    public static final int common_top_b1_size_unit = R.id.common_top_b1_size_unit;
    public static final int common_top_b1_right_text = R.id.common_top_b1_right_text;
    public static final int common_top_b1_bottom_text = R.id.common_top_b1_bottom_text;
    public static final int common_top_b1_bottom_text_left = R.id.common_top_b1_bottom_text_left;
    public static final int common_top_b1_bottom_text_center = R.id.common_top_b1_bottom_text_center;
    /**
     * common_top_c2_iamge keeps the spelling of its R.id source, and the two names must stay
     * identical for this line to compile.
     */
    public static final int common_top_c2_iamge=R.id.common_top_c2_iamge;
    public static final int common_top_c2_text1 = R.id.common_top_c2_text1;
    public static final int common_top_c2_text2 = R.id.common_top_c2_text2;
    public static final int common_top_c2_text =R.id.common_top_c2_text;
    /**
     * common_title_button and common_space_main_bottom_text stand alone; their position in the
     * file has no effect.
     */
    public static final int common_title_button=R.id.common_title_button;
    public static final int common_space_main_bottom_text = R.id.common_space_main_bottom_text;

    /**
     * tab_layout and the left, middle and right container entries are independent values from
     * R.id.
     */
    public static final int tab_layout=R.id.tab_layout;
    public static final int common_ll_left=R.id.common_ll_left;
    public static final int common_ll_middle=R.id.common_ll_middle;
    public static final int common_ll_right=R.id.common_ll_right;
    public static final int common_list_title_text=R.id.common_list_title_text;
    public static final int common_list_right_text = R.id.common_list_right_text;
    public static final int common_list_title_icon = R.id.common_list_title_icon;

    /**
     * The numbers 1 to 5 are part of the names only. The values come from R.id and need not be
     * consecutive, so code must not step from middle_icon1 to the others by adding to the int.
     */
    public static final int middle_icon1=R.id.middle_icon1;
    public static final int middle_icon2=R.id.middle_icon2;
    public static final int middle_icon3=R.id.middle_icon3;
    public static final int middle_icon4=R.id.middle_icon4;
    public static final int middle_icon5=R.id.middle_icon5;

    /**
     * The three treeview divider entries are separate from common_empty_view and the empty_icon
     * and empty_tips pair below.
     */
    public static final int treeview_divider_top_line = R.id.treeview_divider_top_line;
    public static final int treeview_divider_top_margin = R.id.treeview_divider_top_margin;
    public static final int treeview_divider_bottom_line = R.id.treeview_divider_bottom_line;
    public static final int common_empty_view = R.id.common_empty_view;


    public static final int empty_icon = R.id.empty_icon;
    public static final int empty_tips = R.id.empty_tips;

    /**
     * The result, scan-number and unit entries are plain ints, each copied once from R.id.
     */
    public static final int common_middle_bottom = R.id.common_middle_bottom;
    public static final int result_icon=R.id.result_icon;
    public static final int result_desc=R.id.result_desc;
    public static final int clear_scan_number = R.id.clear_scan_number;
    public static final int clear_scan_unit =R.id.clear_scan_unit;
    public static final int clear_bottom_unit =R.id.clear_bottom_unit;

    public static final int sysclear_num_bg= R.id.sysclear_num_bg;
    /**
     * view_pager and common_viewpager are two distinct constants taken from two distinct R.id
     * fields, so one cannot stand in for the other.
     */
    public static final int view_pager=R.id.view_pager;
    //dilaog use id
    public static final int common_dialog_button=R.id.common_dialog_button;
    /**
     * common_btn_right follows the dialog button entry, but nothing in this class ties the two
     * together.
     */
    public static final int common_btn_right=R.id.common_btn_right;

    /**
     * The dialog title-bar entries (root, title text, left and right images, bottom line) are
     * independent constants.
     */
    public static final int common_dialog_center_text=R.id.common_dialog_center_text;
    public static final int common_dialog_title_text=R.id.common_dialog_title_text;
    public static final int common_dialog_root=R.id.common_dialog_root;
    public static final int common_ll_title_bar = R.id.common_ll_title_bar;
    public static final int common_img_title_left = R.id.common_img_title_left;
    public static final int common_txt_title=R.id.common_txt_title;
    public static final int common_img_title_right = R.id.common_img_title_right;
    public static final int common_dialog_title=R.id.common_dialog_title;
    public static final int common_ll_bottom_line = R.id.common_ll_bottom_line;

    /**
     * The common_tips_ entries are split by blank lines in the file, but every one is obtained the
     * same way.
     */
    public static final int common_tips_layout = R.id.common_tips_layout;
    public static final int common_tips_bar1 = R.id.common_tips_bar1;
    public static final int common_ll_bottom = R.id.common_ll_bottom;
    public static final int common_tv_content = R.id.common_tv_content;
    public static final int common_tips_left = R.id.common_tips_left;
    public static final int common_tips_right = R.id.common_tips_right;




    public static final int common_tips_content = R.id.common_tips_content;
    public static final int common_tips_btn = R.id.common_tips_btn;
    public static final int common_tips_icon = R.id.common_tips_icon;
    public static final int common_txt_content = R.id.common_txt_content;

    public static final int common_tips_checkbox = R.id.common_tips_checkbox;

    /**
     * left_icon, first_text, second_text, third_text and the right_ entries are short generic
     * names that must still match R.id exactly.
     */
    public static final int left_icon = R.id.left_icon;
    public static final int first_text = R.id.first_text;
    public static final int right_selected = R.id.right_selected;

    public static final int second_text = R.id.second_text;

    public static final int third_text = R.id.third_text;

    public static final int right_badge = R.id.right_badge;
    public static final int right_text = R.id.right_text;
    public static final int right_arrow = R.id.right_arrow;

    public static final int right_btn = R.id.right_btn;

    /**
     * The common_dialog_style_2_ entries name a summary, two lines and a check box. Each is a
     * separate value.
     */
    public static final int common_dialog_style_2_summary = R.id.common_dialog_style_2_summary;
    public static final int common_dialog_style_2_first_line = R.id.common_dialog_style_2_first_line;

    public static final int common_dialog_style_2_second_line = R.id.common_dialog_style_2_second_line;

    public static final int common_dialog_style_2_check_box = R.id.common_dialog_style_2_check_box;

    /**
     * center_line and the common_check, cancel and ok entries that follow are unrelated constants
     * grouped only by position.
     */
    public static final int center_line = R.id.center_line;

    public static final int common_check = R.id.common_check;
    public static final int common_ll_btn_cancel = R.id.common_ll_btn_cancel;
    public static final int common_ll_btn_ok = R.id.common_ll_btn_ok;

    /**
     * The d1 dialog entries cover a background, close, two texts and a button, followed by the
     * content-parent and content containers.
     */
    public static final int common_dialog_d1_bg = R.id.common_dialog_d1_bg;
    public static final int common_dialog_d1_close = R.id.common_dialog_d1_close;
    public static final int common_dialog_d1_text_1 = R.id.common_dialog_d1_text_1;
    public static final int common_dialog_d1_text_2 = R.id.common_dialog_d1_text_2;
    public static final int common_dialog_d1_button = R.id.common_dialog_d1_button;
    public static final int common_ll_content_parent = R.id.common_ll_content_parent;
    public static final int common_ll_content = R.id.common_ll_content;

    /**
     * The guide-dialog entries and the d2 and d3 title-layout entries are independent ints copied
     * from R.id.
     */
    public static final int common_guide_dialog_suggest = R.id.common_guide_dialog_suggest;
    public static final int common_guide_d2_title_layout = R.id.common_guide_d2_title_layout;
    public static final int common_guide_dialog_close = R.id.common_guide_dialog_close;
    public static final int common_guide_dialog_title = R.id.common_guide_dialog_title;
    public static final int common_guide_dialog_image = R.id.common_guide_dialog_image;
    public static final int common_guide_dialog_warning_content = R.id.common_guide_dialog_warning_content;
    public static final int common_guide_dialog_content = R.id.common_guide_dialog_content;
    public static final int common_guide_dialog_btn = R.id.common_guide_dialog_btn;
    public static final int common_guide_d3_title_layout = R.id.common_guide_d3_title_layout;

    /**
     * The loading, progress and three-part dialog button entries (left, center divider, right) are
     * each read once from R.id.
     */
    public static final int common_loading_icon = R.id.common_loading_icon;
    public static final int common_loading_text = R.id.common_loading_text;
    public static final int common_loading_symbol = R.id.common_loading_symbol;
    public static final int common_dialog_title_right_top_close = R.id.common_dialog_title_right_top_close;
    public static final int common_dialog_remind_row = R.id.common_dialog_remind_row;
    public static final int common_dialog_progress_bar = R.id.common_dialog_progress_bar;
    public static final int common_loading_view = R.id.common_loading_view;
    public static final int common_loading_layout = R.id.common_loading_layout;
    public static final int common_dialog_b1_loading_bar = R.id.common_dialog_b1_loading_bar;
    public static final int common_dialog_button_left=R.id.common_dialog_button_left;
    public static final int common_dialog_button_center_divider=R.id.common_dialog_button_center_divider;
    public static final int common_dialog_button_right=R.id.common_dialog_button_right;
    public static final int common_dialog_content_area=R.id.common_dialog_content_area;

    /**
     * The _4021 suffix is part of each of these three names, and the R.id source must use the same
     * suffix.
     */
    public static final int app_default_image_4021 = R.id.app_default_image_4021;
    public static final int app_name_4021 = R.id.app_name_4021;
    public static final int app_button_4021 = R.id.app_button_4021;

    /**
     * The five setting-guide-window entries are separate values; the triangle entry has no tie to
     * the suggest entries.
     */
    public static final int common_setting_guide_window_suggest_view = R.id.common_setting_guide_window_suggest_view;
    public static final int common_setting_guide_window_content_text = R.id.common_setting_guide_window_content_text;
    public static final int common_setting_guide_window_suggest_image = R.id.common_setting_guide_window_suggest_image;
    public static final int common_setting_guide_window_suggest_text = R.id.common_setting_guide_window_suggest_text;
    public static final int common_setting_guide_window_triangle = R.id.common_setting_guide_window_triangle;
    //for inner layout
    public static final int common_row_leftimg = R.id.common_row_leftimg;
    /**
     * The row, tag-button and left and middle button entries are independent of the dialog button
     * ids above.
     */
    public static final int common_row_title=R.id.common_row_title;
    public static final int common_row_img = R.id.common_row_img;
    public static final int inner_common_row_btn_tag_left_btn_id = R.id.inner_common_row_btn_tag_left_btn_id;
    public static final int inner_common_row_tag_right_select_id = R.id.inner_common_row_tag_right_select_id;
    public static final int common_btn_left = R.id.common_btn_left;
    public static final int common_btn_middle = R.id.common_btn_middle;

    /**
     * common_right_view, common_center_size_number and save_picture_space_picture_selected each
     * stand alone.
     */
    public static final int common_right_view=R.id.common_right_view;

    public static final int common_center_size_number = R.id.common_center_size_number;


    public static final int save_picture_space_picture_selected = R.id.save_picture_space_picture_selected;
    //for preference item
    public static final int preference_child_title = R.id.preference_child_title;
    /**
     * The preference_child_ entries include two distinct checkbox ids, one plain and one switch.
     * Choosing the wrong constant selects a different R.id value.
     */
    public static final int preference_child_summary=R.id.preference_child_summary;
    public static final int preference_child_icon=R.id.preference_child_icon;
    public static final int preference_child_img_right = R.id.preference_child_img_right;
    public static final int preference_child_checkbox=R.id.preference_child_checkbox;
    public static final int preference_child_switch_checkbox=R.id.preference_child_switch_checkbox;
    public static final int preference_child_status = R.id.preference_child_status;
    public static final int preference_child_new = R.id.preference_child_new;

    //for recommend card
    public static final int recommend_card_icon=R.id.recommend_card_icon;
    /**
     * The recommend_card_ entries are the last fields; like every field here, each is an
     * independent int copied from R.id.
     */
    public static final int recommend_card_text=R.id.recommend_card_text;
    public static final int recommend_card_summary=R.id.recommend_card_summary;
    public static final int recommend_card_button=R.id.recommend_card_button;
}
