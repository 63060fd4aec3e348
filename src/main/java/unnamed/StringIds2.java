/*
 * Declares named static final int constants for callers to look up by name. The class holds no
 * state and has no methods.
 */
package unnamed;

public final class StringIds2 {
	/**
	 * Every field is a compile-time constant, so its value is copied into the code that uses it. A
	 * changed number reaches callers only after they are recompiled.
	 */
	public static final int update_progress_title = 0x7f0902a2;
	public static final int no_remind = 0x7f0900f1;
	public static final int turn_back = 0x7f09026a;
	public static final int dialog_cancel = 0x7f09006c;
	public static final int feedback_sub_mistake_delete_hint = 0x7f090090;
	public static final int feedback_sub_appkill_hint = 0x7f09008d;
	public static final int app_label = 0x7f090009;
	public static final int feedback_sub_hint = 0x7f09008f;
	public static final int mobilesmart_remain_space = 0x7f0900e4;
	public static final int plugin_download_not_connected = 0x7f090112;
	public static final int update_screen_done = 0x7f0902a9;
	public static final int common_close = 0x7f09003c;
	public static final int err_no_network = 0x7f090082;
	public static final int update_progress_notify_text = 0x7f0902a1;
	public static final int update_screen_file_download_failed = 0x7f0902aa;
	public static final int common_notice = 0x7f090043;
	public static final int update_screen_connecting = 0x7f0902a7;
	public static final int update_screen_check_progress_text = 0x7f0902a6;
	public static final int crash_title = 0x7f09005d;
	public static final int v5_main_me_feedback = 0x7f0902bd;
	public static final int dialog_yes = 0x7f09006d;
	public static final int common_yes = 0x7f090050;
	public static final int common_already_open = 0x7f090037;
	public static final int notification_fake_title = 0x7f0900f7;
	public static final int err_system_not_supported = 0x7f090083;
	public static final int update_screen_need_redownload = 0x7f0902ad;
	public static final int common_setting_up = 0x7f090049;
	public static final int update_screen_network_failed = 0x7f0902ae;
	public static final int update_find_new_version_title = 0x7f09029f;
	public static final int common_already_forbidden = 0x7f090036;
	public static final int update_screen_cancel = 0x7f0902a5;
	public static final int update_screen_module_updated = 0x7f0902ac;
	public static final int crash_handler_input = 0x7f09005c;
	public static final int update_find_new_version_ok = 0x7f09029d;
	public static final int btn_default = 0x7f09001e;
	public static final int app_name = 0x7f09000a;
	public static final int crash_button_upload = 0x7f09005b;
	public static final int common_loading_dialog = 0x7f090040;
	public static final int plugin_download_net_settings = 0x7f090111;
	public static final int common_open = 0x7f090044;
	public static final int inner_dialog_btn_left_btn = 0x7f0900a6;
	public static final int crash_button_no_start = 0x7f090059;
	public static final int inner_row_progress_view = 0x7f0900ba;
	public static final int common_default = 0x7f09003e;
	public static final int update_screen_notify_update_virusdb = 0x7f0902b4;
	public static final int inner_dialog_image = 0x7f0900ab;
	public static final int update_screen_notify_wifi_new_version = 0x7f0902b5;
	public static final int photo_similar_notif2_desc_1 = 0x7f09010e;
	public static final int inner_dialog_btn_right_btn = 0x7f0900a7;
	public static final int inner_dialog_warning_text = 0x7f0900b0;
	public static final int update_last_version_title = 0x7f0902a0;
	public static final int feedback_sub_advice_hint = 0x7f09008c;
	public static final int feedback_main_other = 0x7f090087;
	public static final int common_already_allowed = 0x7f090033;
	public static final int feedback_main_mistakedelete = 0x7f090086;
	public static final int feedback_main_phoneslow = 0x7f090088;
	public static final int update_screen_i_know = 0x7f0902ab;
	public static final int appmgr_upgrade_notification_tip = 0x7f09000e;
	public static final int update_screen_notify_update_progress_text = 0x7f0902b2;
	public static final int inner_dialog_suggest_text = 0x7f0900ad;
	public static final int inner_common_loading = 0x7f0900a4;
	public static final int feedback_main_advice = 0x7f090084;
	public static final int inner_row_loading_view = 0x7f0900b8;
	public static final int sysclear_privacy_no_app = 0x7f090246;
	public static final int update_screen_notify_new_version_avail = 0x7f0902b1;
	public static final int common_unselected = 0x7f09004f;
	public static final int common_return = 0x7f090045;
	public static final int common_click_set = 0x7f09003b;
	public static final int appmgr_upgrade_notification_title = 0x7f09000f;
	public static final int autorun_notify_limit = 0x7f090011;
	public static final int appmgr_upgrade_network_setting = 0x7f09000d;
	public static final int feedback_main_appkill = 0x7f090085;
	public static final int update_screen_network_setting = 0x7f0902af;
	public static final int inner_dialog_title_layout = 0x7f0900af;
	public static final int update_screen_update_failed = 0x7f0902ba;
	public static final int feedback_sub_submit_checkbox = 0x7f09009b;
	public static final int update_find_new_version_ok_title = 0x7f09029e;
	public static final int sysclear_clear_now = 0x7f090245;
	public static final int common_confirm = 0x7f09003d;
	public static final int update_apk_has_downloaded = 0x7f09029b;
	public static final int common_switch_checkbox_off = 0x7f09004b;
	public static final int feedback_sub_upload_image_tip = 0x7f09009e;
	public static final int inner_row_mark_text = 0x7f0900b9;
	public static final int update_screen_notify_new_version = 0x7f0902b0;
	public static final int crash_upload_result_err = 0x7f090060;
	public static final int prompt = 0x7f090118;
	public static final int photo_similar_notif_title = 0x7f09010f;
	public static final int inner_row_second_text = 0x7f0900bf;
	public static final int crash_button_start = 0x7f09005a;
	public static final int feedback_sub_contact = 0x7f09008e;
	public static final int my_network_error_dialog_title = 0x7f0900e9;
	public static final int common_start_activity_failed = 0x7f09004a;
	public static final int update_screen_dlg_update_tips = 0x7f0902a8;
	public static final int update_screen_server_failed = 0x7f0902b9;
	public static final int feedback_sub_submit_ok = 0x7f09009d;
	public static final int crash_upload_progress = 0x7f09005f;
	public static final int inner_row_left_image = 0x7f0900b7;
	public static final int feedback_main_tip1 = 0x7f09008a;
	public static final int inner_row_right_text = 0x7f0900bd;
	public static final int feedback_main_tip2 = 0x7f09008b;
	public static final int sysclear_btn_add_txt = 0x7f090243;
	public static final int inner_row_select_view = 0x7f0900c0;
	public static final int crash_upload_desp = 0x7f09005e;
	public static final int inner_row_btn_right_btn = 0x7f0900b3;
	public static final int inner_common_return = 0x7f0900a5;
	public static final int update_screen_package_download_failed = 0x7f0902b6;
	public static final int inner_row_arrow_view = 0x7f0900b1;
	public static final int feedback_sub_onclick = 0x7f090093;
	public static final int btn_i_know = 0x7f090021;
	public static final int common_unit2 = 0x7f09004e;
	public static final int inner_dialog_title = 0x7f0900ae;
	public static final int common_unit1 = 0x7f09004d;
	public static final int common_loading = 0x7f09003f;
	public static final int feedback_main_raffle = 0x7f090089;
	public static final int inner_row_left_flag = 0x7f0900b6;
	public static final int feedback_sub_submit_error = 0x7f09009c;
	public static final int update_screen_sd_not_enough_space = 0x7f0902b8;
	public static final int inner_row_third_text = 0x7f0900c1;
	public static final int common_selected_all = 0x7f090047;
	public static final int plugin_download_connect_error = 0x7f090110;
	public static final int inner_row_btn_left_btn = 0x7f0900b2;
	public static final int update_find_new_version_download_ok = 0x7f09029c;
	/**
	 * Declaration order is not grouped by name prefix and has no effect on any value.
	 */
	public static final int common_advice_clear = 0x7f090032;
	public static final int common_already_close = 0x7f090034;
	public static final int common_already_finished = 0x7f090035;
	public static final int common_already_used = 0x7f090038;
	public static final int common_cancel = 0x7f090039;
	public static final int common_cancle_selected_all = 0x7f09003a;
	public static final int common_menu = 0x7f090041;
	public static final int common_no = 0x7f090042;
	public static final int common_selected = 0x7f090046;
	public static final int common_setting = 0x7f090048;
	public static final int common_switch_checkbox_on = 0x7f09004c;
	public static final int crash_button_cancel = 0x7f090058;
	public static final int crash_upload_result_ok = 0x7f090061;
	public static final int feedback_sub_mistake_delete_tip_a = 0x7f090091;
	public static final int feedback_sub_mistake_delete_tip_a_content = 0x7f090092;
	public static final int feedback_sub_phoneslow_hint = 0x7f090094;
	public static final int feedback_sub_phoneslow_tip_a = 0x7f090095;
	public static final int feedback_sub_phoneslow_tip_a_content = 0x7f090096;
	public static final int feedback_sub_photo_compress_tip_a = 0x7f090097;
	public static final int feedback_sub_photo_compress_tip_a_content = 0x7f090098;
	public static final int feedback_sub_reward_tip_a = 0x7f090099;
	public static final int feedback_sub_reward_tip_a_content = 0x7f09009a;
	public static final int feedback_sub_video_trim_tip_a = 0x7f09009f;
	public static final int feedback_sub_video_trim_tip_a_content = 0x7f0900a0;
	public static final int inner_dialog_btn_single_btn = 0x7f0900a8;
	public static final int inner_dialog_center_text = 0x7f0900a9;
	public static final int inner_dialog_close = 0x7f0900aa;
	public static final int inner_dialog_root = 0x7f0900ac;
	public static final int inner_row_btn_select_view = 0x7f0900b4;
	public static final int inner_row_first_text = 0x7f0900b5;
	public static final int inner_row_right_badge = 0x7f0900bb;
	public static final int inner_row_right_btn = 0x7f0900bc;
	public static final int inner_row_root = 0x7f0900be;
	public static final int my_network_error_dialog_message = 0x7f0900e7;
	public static final int my_network_error_dialog_ok = 0x7f0900e8;
	public static final int update_screen_button_cancel_update = 0x7f0902a3;
	public static final int update_screen_button_run_background = 0x7f0902a4;
	public static final int update_screen_notify_update_succeeded = 0x7f0902b3;
	public static final int update_screen_sd_not_avail = 0x7f0902b7;
	public static final int update_screen_v6_notwifi_tips = 0x7f0902bb;
}
