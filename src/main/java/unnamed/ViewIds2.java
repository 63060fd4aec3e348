/*
 * Collects view id resources as static int constants so other code can find views through this one
 * class. The first part copies the R.id fields of the same name, with a few literals mixed into
 * the sysclear group. From app_button_4021 on, every field holds a numeric literal, and the fields
 * are in name order. Many prefixes match layout constants in LayoutIds2, and each field stands
 * alone with no other state or methods.
 */
package unnamed;

public final class ViewIds2 {
	/**
	 * R.id references take whatever value the generated R class holds at build time.
	 */
	public static final int common_dialog_center_text = R.id.common_dialog_center_text;
	public static final int common_progress_bar_bg = R.id.common_progress_bar_bg;
	public static final int common_progress_bar = R.id.common_progress_bar;
	/**
	 * Shares its crash_dialog prefix with LayoutIds2.crash_dialog.
	 */
	public static final int crash_dialog_edit_id = R.id.crash_dialog_edit_id;
	public static final int feedback_main_title_bar = R.id.feedback_main_title_bar;
	/**
	 * listA and listB form two parallel sets of Title, Content, Btn and Space ids.
	 */
	public static final int listATitle = R.id.listATitle;
	public static final int listAContent = R.id.listAContent;
	public static final int listABtn = R.id.listABtn;
	public static final int listASpace = R.id.listASpace;
	public static final int listBTitle = R.id.listBTitle;
	public static final int listBContent = R.id.listBContent;
	public static final int listBBtn = R.id.listBBtn;
	public static final int listBSpace = R.id.listBSpace;
	/**
	 * The input, contact and upload ids sit between the list sets and the feedback_sub pair.
	 */
	public static final int inputContent = R.id.inputContent;
	public static final int inputSpace = R.id.inputSpace;
	/**
	 * Shares a prefix with LayoutIds2.feedbacksub.
	 */
	public static final int feedback_sub_checkbox = R.id.feedback_sub_checkbox;
	public static final int feedback_sub_submit = R.id.feedback_sub_submit;
	public static final int inputContact = R.id.inputContact;
	public static final int uploadSpace = R.id.uploadSpace;
	public static final int contactSpace = R.id.contactSpace;
	/**
	 * uploadImage1 to uploadImage4 run beside uploadClose1 to uploadClose3 and one uploadImageTip.
	 */
	public static final int uploadImage1 = R.id.uploadImage1;
	public static final int uploadClose1 = R.id.uploadClose1;
	public static final int uploadImage2 = R.id.uploadImage2;
	public static final int uploadClose2 = R.id.uploadClose2;
	public static final int uploadImage3 = R.id.uploadImage3;
	public static final int uploadClose3 = R.id.uploadClose3;
	public static final int uploadImage4 = R.id.uploadImage4;
	public static final int uploadImageTip = R.id.uploadImageTip;
	/**
	 * Named after LayoutIds2.widget_title_bar; the icon ids come in region and icon pairs numbered
	 * 1 and 2.
	 */
	public static final int widget_title_bar_back = R.id.widget_title_bar_back;
	public static final int widget_title_bar_title = R.id.widget_title_bar_title;
	public static final int widget_title_bar_icon_region1 = R.id.widget_title_bar_icon_region1;
	public static final int widget_title_bar_icon1 = R.id.widget_title_bar_icon1;
	public static final int widget_title_bar_icon_region2 = R.id.widget_title_bar_icon_region2;
	public static final int widget_title_bar_icon2 = R.id.widget_title_bar_icon2;

	/**
	 * Preference
	 */
	public static final int preference_child_img_right = R.id.preference_child_img_right;
	/**
	 * The preference_child_* ids share their prefix group with the preference_checkbox layouts in
	 * LayoutIds2.
	 */
	public static final int preference_child_switch_checkbox = R.id.preference_child_switch_checkbox;
	public static final int preference_child_icon = R.id.preference_child_icon;
	public static final int preference_child_title = R.id.preference_child_title;
	public static final int preference_child_new = R.id.preference_child_new;
	public static final int preference_child_summary = R.id.preference_child_summary;
	public static final int preference_child_status = R.id.preference_child_status;
	public static final int preference_child_checkbox = R.id.preference_child_checkbox;

	/**
	 * Notification
	 */
	public static final int img_app_icon0 = R.id.img_app_icon0;
	/**
	 * The img_app_icon series runs 0 to 5 here and continues with img_app_icon6 in the literal
	 * block below.
	 */
	public static final int img_app_icon1 = R.id.img_app_icon1;
	public static final int img_app_icon2 = R.id.img_app_icon2;
	public static final int img_app_icon3 = R.id.img_app_icon3;
	public static final int img_app_icon4 = R.id.img_app_icon4;
	public static final int img_app_icon5 = R.id.img_app_icon5;

	/**
	 * notify_a has five ids, including a sub icon, while notify_b and notify_c have four each; the
	 * sets share names with LayoutIds2.notify_a, notify_b and notify_c.
	 */
	public static final int notify_a_left_icon = R.id.notify_a_left_icon;
	public static final int notify_a_left_sub_icon = R.id.notify_a_left_sub_icon;
	public static final int notify_a_title = R.id.notify_a_title;
	public static final int notify_a_summary = R.id.notify_a_summary;
	public static final int notify_a_right_icon = R.id.notify_a_right_icon;

	public static final int notify_b_left_icon = R.id.notify_b_left_icon;
	public static final int notify_b_title = R.id.notify_b_title;
	public static final int notify_b_summary = R.id.notify_b_summary;
	public static final int notify_b_right_icon = R.id.notify_b_right_icon;

	public static final int notify_c_left_icon = R.id.notify_c_left_icon;
	public static final int notify_c_title = R.id.notify_c_title;
	public static final int notify_c_summary = R.id.notify_c_summary;
	public static final int notify_c_right_icon = R.id.notify_c_right_icon;
	
   /**
	*  sysclear update dialog
	*/
	public static final int sysclear_update_close = R.id.sysclear_update_close;
    /**
     * In this group, sysclear_update_button, sysclear_update_uparrow and
     * sysclear_upate_bottom_content hold literals while their neighbours copy R.id, and
     * sysclear_update_bottom_frame sits in the literal block below.
     */
    public static final int sysclear_update_t1 = R.id.sysclear_update_t1;
    public static final int sysclear_update_title = R.id.sysclear_update_title;
	/**
	 * A literal is a compile-time constant that javac copies into each reading class, so editing
	 * it here needs those classes rebuilt.
	 */
	public static final int sysclear_update_button = 2131231360;
	public static final int sysclear_update_progress_view = R.id.sysclear_update_progress_view;
    public static final int sysclear_update_uparrow = 2131231362;
    public static final int sysclear_upate_bottom_title = R.id.sysclear_upate_bottom_title;
    public static final int sysclear_upate_bottom_content = 2131231364;
    public static final int sysclear_dialog_face2 = R.id.sysclear_dialog_face2;
	
   /**
	*  update_screen notification
	*/
	public static final int update_screen_notify_text = R.id.update_screen_notify_text;
	/**
	 * These two copy R.id, while the other update_screen_* ids near the end are literals.
	 */
	public static final int update_screen_notify_progress = R.id.update_screen_notify_progress;

	/**
	 * From here down every value is a literal and the fields are in name order. None of them
	 * follows a regenerated R class, so each must be kept equal to its R.id value by hand or
	 * lookups with it no longer reach the intended view.
	 */
	public static final int app_button_4021 = 2131231030;
	public static final int app_default_image_4021 = 2131231028;
	public static final int app_name_4021 = 2131231029;
	public static final int appmove_text_detail_info = 2131230720;
	public static final int appmove_text_title = 2131230721;
	public static final int auto_run_limit = 2131230722;
	public static final int autorun_notify_summary = 2131230723;
	public static final int autorun_notify_title = 2131230724;
	public static final int autorun_text_title = 2131230725;
	/**
	 * btn_left, btn_divider, btn_middle and btns_bar are one set, kept apart from the common_btn_*
	 * ids just below.
	 */
	public static final int btn_divider = 2131231375;
	public static final int btn_left = 2131231374;
	public static final int btn_middle = 2131231376;
	public static final int btns_bar = 2131231373;
	public static final int center_line = 2131230965;
	public static final int clear_bottom_unit = 2131231046;
	public static final int clear_scan_number = 2131231044;
	public static final int clear_scan_unit = 2131231045;
	public static final int common_btn_left = 2131230726;
	public static final int common_btn_middle = 2131230727;
	public static final int common_btn_right = 2131230977;
	public static final int common_center_size_number = 2131230728;
	public static final int common_check = 2131230729;
	/**
	 * The common_dialog_* ids cover a loading bar, left and right buttons with a center divider,
	 * the d1 set, the style_2 set and the title parts.
	 */
	public static final int common_dialog_b1_loading_bar = 2131230996;
	public static final int common_dialog_button = 2131230992;
	public static final int common_dialog_button_center_divider = 2131230994;
	public static final int common_dialog_button_left = 2131230993;
	public static final int common_dialog_button_right = 2131230995;
	public static final int common_dialog_d1_bg = 2131230978;
	public static final int common_dialog_d1_button = 2131230983;
	public static final int common_dialog_d1_close = 2131230979;
	public static final int common_dialog_d1_text_1 = 2131230980;
	public static final int common_dialog_d1_text_2 = 2131230981;
	public static final int common_dialog_progress_bar = 2131231005;
	public static final int common_dialog_remind_row = 2131231004;
	public static final int common_dialog_root = 2131230875;
	public static final int common_dialog_style_2_check_box = 2131231009;
	public static final int common_dialog_style_2_first_line = 2131231007;
	public static final int common_dialog_style_2_second_line = 2131231008;
	public static final int common_dialog_style_2_summary = 2131231006;
	public static final int common_dialog_title = 2131231001;
	public static final int common_dialog_title_right_top_close = 2131231003;
	public static final int common_dialog_title_text = 2131231002;
	/**
	 * Same name as LayoutIds2.common_empty_view, but that field is a layout; empty_icon and
	 * empty_tips further down are separate ids.
	 */
	public static final int common_empty_view = 2131230849;
	/**
	 * Share names with LayoutIds2.inner_common_dialog_guide_d1 to d3; only d2 and d3 have title
	 * layout ids.
	 */
	public static final int common_guide_d2_title_layout = 2131230984;
	public static final int common_guide_d3_title_layout = 2131230991;
	public static final int common_guide_dialog_btn = 2131230990;
	public static final int common_guide_dialog_close = 2131230986;
	public static final int common_guide_dialog_content = 2131230989;
	public static final int common_guide_dialog_image = 2131230987;
	public static final int common_guide_dialog_suggest = 2131230982;
	public static final int common_guide_dialog_title = 2131230985;
	public static final int common_guide_dialog_warning_content = 2131230988;
	public static final int common_img_icon = 2131230857;
	public static final int common_img_title_left = 2131230967;
	public static final int common_img_title_right = 2131230969;
	public static final int common_list_right_text = 2131230730;
	public static final int common_list_title_icon = 2131230731;
	public static final int common_list_title_text = 2131230732;
	/**
	 * common_ll_* covers the root, title bar, content and its parent, the bottom line and buttons,
	 * and left, middle and right slots.
	 */
	public static final int common_ll_bottom = 2131230974;
	public static final int common_ll_bottom_line = 2131230973;
	public static final int common_ll_btn_cancel = 2131230975;
	public static final int common_ll_btn_ok = 2131230976;
	public static final int common_ll_content = 2131230971;
	public static final int common_ll_content_parent = 2131230970;
	public static final int common_ll_left = 2131230733;
	public static final int common_ll_middle = 2131230734;
	public static final int common_ll_right = 2131230735;
	public static final int common_ll_root = 2131230856;
	public static final int common_ll_title_bar = 2131230966;
	/**
	 * Share the loading prefix with the LayoutIds2 loading dialog layouts b1 to b3.
	 */
	public static final int common_loading_icon = 2131230999;
	public static final int common_loading_layout = 2131230997;
	public static final int common_loading_symbol = 2131231020;
	public static final int common_loading_text = 2131231000;
	public static final int common_loading_view = 2131230998;
	public static final int common_middle_bottom = 2131230859;
	public static final int common_right_view = 2131230865;
	public static final int common_root = 2131230852;
	public static final int common_row_img = 2131231023;
	public static final int common_row_leftimg = 2131231021;
	public static final int common_row_title = 2131231022;
	/**
	 * Named after LayoutIds2.inner_common_setting_guide_window.
	 */
	public static final int common_setting_guide_window_content_text = 2131231031;
	public static final int common_setting_guide_window_suggest_image = 2131231033;
	public static final int common_setting_guide_window_suggest_text = 2131231034;
	public static final int common_setting_guide_window_suggest_view = 2131231032;
	public static final int common_setting_guide_window_triangle = 2131231035;
	public static final int common_slider_bar = 2131231037;
	public static final int common_slider_bottom_line = 2131231039;
	public static final int common_slider_line = 2131231038;
	public static final int common_space_main_bottom_text = 2131230736;
	/**
	 * Also the name of a layout in LayoutIds2; the two values are unrelated resources of different
	 * kinds.
	 */
	public static final int common_tips_bar1 = 2131230869;
	public static final int common_tips_btn = 2131230853;
	public static final int common_tips_checkbox = 2131231010;
	public static final int common_tips_content = 2131230855;
	public static final int common_tips_icon = 2131230854;
	public static final int common_tips_layout = 2131230866;
	public static final int common_tips_left = 2131230870;
	public static final int common_tips_right = 2131230871;
	public static final int common_title_button = 2131230737;
	/**
	 * common_top_b1_* and common_top_c2_* match LayoutIds2.inner_common_top_view_top_b1 and top_c2
	 * by suffix.
	 */
	public static final int common_top_b1_bottom_text = 2131231058;
	public static final int common_top_b1_bottom_text_center = 2131231052;
	public static final int common_top_b1_bottom_text_left = 2131231053;
	public static final int common_top_b1_right_text = 2131231051;
	public static final int common_top_b1_root_view = 2131231047;
	public static final int common_top_b1_size_number = 2131231048;
	public static final int common_top_b1_size_unit = 2131231050;
	public static final int common_top_b1_text = 2131231049;
	public static final int common_top_c2_iamge = 2131231054;
	public static final int common_top_c2_text = 2131231055;
	public static final int common_top_c2_text1 = 2131231056;
	public static final int common_top_c2_text2 = 2131231057;
	public static final int common_tv_content = 2131231011;
	public static final int common_tv_title = 2131230858;
	public static final int common_txt_content = 2131230972;
	public static final int common_txt_title = 2131230968;
	/**
	 * A separate id from view_pager at the end of the class.
	 */
	public static final int common_viewpager = 2131231040;
	public static final int cool_center_num_id = 2131230738;
	public static final int dialog_factory_bottom_line = 2131231372;
	public static final int empty_icon = 2131230850;
	public static final int empty_tips = 2131230851;
	public static final int first_text = 2131231013;
	/**
	 * Continues img_app_icon0 to 5, which above copy R.id.
	 */
	public static final int img_app_icon6 = 2131230747;
	public static final int immerseView = 2131230782;
	public static final int inner_common_row_btn_tag_left_btn_id = 2131230748;
	public static final int inner_common_row_tag_right_select_id = 2131230749;
	public static final int left_icon = 2131231012;
	/**
	 * middle_icon1 to middle_icon5 form one numbered series.
	 */
	public static final int middle_icon1 = 2131230860;
	public static final int middle_icon2 = 2131230861;
	public static final int middle_icon3 = 2131230862;
	public static final int middle_icon4 = 2131230863;
	public static final int middle_icon5 = 2131230864;
	public static final int notify_root = 2131231221;
	public static final int otgdisk_drive_mark = 2131230751;
	public static final int otgdisk_loadimage_abort = 2131230752;
	public static final int photo_similar_notif_desc = 2131230753;
	public static final int photo_similar_notif_icon = 2131230754;
	public static final int photo_similar_notif_sub_icon = 2131230755;
	public static final int photo_similar_notif_title = 2131230756;
	/**
	 * recommend_card_* and the *_4021 ids at the top of this block share names with LayoutIds2's
	 * recommend card layouts.
	 */
	public static final int recommend_card_button = 2131231027;
	public static final int recommend_card_icon = 2131231024;
	public static final int recommend_card_summary = 2131231026;
	public static final int recommend_card_text = 2131231025;
	public static final int result_desc = 2131231042;
	public static final int result_icon = 2131231041;
	/**
	 * The right_* ids sit beside left_icon and the first, second and third text ids.
	 */
	public static final int right_arrow = 2131231017;
	public static final int right_badge = 2131231015;
	public static final int right_btn = 2131231018;
	public static final int right_selected = 2131230964;
	public static final int right_text = 2131231014;
	public static final int save_picture_space_picture_selected = 2131230757;
	public static final int second_text = 2131231016;
	public static final int sysclear_num_bg = 2131231043;
	public static final int sysclear_update_bottom_frame = 2131231359;
	public static final int tab_layout = 2131231036;
	public static final int tag_clear_item_ck_holder = 2131230759;
	public static final int tag_picture_grid_cell_icon_info = 2131230760;
	public static final int tag_picture_grid_cell_image_id = 2131230761;
	public static final int third_text = 2131231019;
	public static final int treeview_divider_bottom_line = 2131230762;
	public static final int treeview_divider_top_line = 2131230763;
	public static final int treeview_divider_top_margin = 2131230764;
	public static final int unoften_limit = 2131230765;
	public static final int unoften_text_title = 2131230766;
	/**
	 * These update_screen_* ids are literals, while update_screen_notify_* above copy R.id; both
	 * share names with LayoutIds2.update_screen.
	 */
	public static final int update_screen_brief = 2131231368;
	public static final int update_screen_dialog_root = 2131231366;
	public static final int update_screen_dialog_txt_title1 = 2131231367;
	public static final int update_screen_progress_bar = 2131231371;
	public static final int update_screen_progress_layout = 2131231369;
	public static final int update_screen_progress_text = 2131231370;
	public static final int view_pager = 2131230802;
}
