/*
 * Gathers layout resource ids into static int constants so other code can name a layout through
 * this one class. Most fields copy the R.layout field of the same name, while a few hold numeric
 * literals instead. Many names share a prefix with view id constants in ViewIds2. The class holds
 * no other state and no methods, and no field depends on another.
 */
package unnamed;

public final class LayoutIds2 {
	/**
	 * Each R.layout reference takes whatever value the generated R class holds for that layout at
	 * build time.
	 */
	public static final int crash_dialog = R.layout.crash_dialog;
	public static final int crash_upload = R.layout.crash_upload;
	public static final int common_progress_bar1 = R.layout.common_progress_bar1;
	/**
	 * These three layouts share prefixes with the notify_a_*, notify_b_* and notify_c_* view ids
	 * in ViewIds2.
	 */
	public static final int notify_a = R.layout.notify_a;
	public static final int notify_b = R.layout.notify_b;
	public static final int notify_c = R.layout.notify_c;
	public static final int inner_common_btn_row_a3 = R.layout.inner_common_btn_row_a3;
	public static final int inner_common_btn_row_a4 = R.layout.inner_common_btn_row_a4;
	public static final int inner_common_btn_row_a5 = R.layout.inner_common_btn_row_a5;
	public static final int inner_common_btn_row_a1 = R.layout.inner_common_btn_row_a1;
	public static final int inner_common_loading_anim_ex = R.layout.inner_common_loading_anim_ex;
	/**
	 * Shares a prefix with ViewIds2.feedback_sub_checkbox and feedback_sub_submit.
	 */
	public static final int feedbacksub = R.layout.feedbacksub;
	public static final int feedback_uploadimage = R.layout.feedback_uploadimage;
	
	/**
	 *  preference
	 */
	public static final int preference_checkbox = R.layout.preference_checkbox;
	/**
	 * A further variant, preference_checkbox_left, is declared further down; the
	 * preference_child_* view ids live in ViewIds2.
	 */
	public static final int preference_checkbox_small = R.layout.preference_checkbox_small;
	
	/**
	 * ViewIds2 holds the widget_title_bar_* view ids named after this layout.
	 */
	public static final int widget_title_bar = R.layout.widget_title_bar;
	
	/**
	 * sysclear
	 */
	
	public static final int sysclear_update_dialog = 2130903237;
	/**
	 * The sysclear_update_dialog field just above holds a literal, while this one copies R.layout;
	 * the sysclear_update_* view ids are in ViewIds2.
	 */
	public static final int sysclear_update_dialog_new = R.layout.sysclear_update_dialog_new;

	 /**
	 * update_screen
	 */
	public static final int update_screen_progress_notify = R.layout.update_screen_progress_notify;
	/**
	 * ViewIds2 keeps update_screen_notify_* ids as R.id references and the other update_screen_*
	 * ids as literals.
	 */
	public static final int update_screen = R.layout.update_screen;
	/**
	 * common_List
	 */
	public static final int inner_common_list_row_a1 = R.layout.inner_common_list_row_a1;
	public static final int inner_common_list_row_a2 = R.layout.inner_common_list_row_a2;
	public static final int inner_common_list_row_b1 = R.layout.inner_common_list_row_b1;
	public static final int inner_common_list_row_b4 = R.layout.inner_common_list_row_b4;
	/**
	 * From here to row_g3 the values are literals. A literal is a compile-time constant, so javac
	 * copies it into every class that reads it; a changed value needs those classes rebuilt, and
	 * the literal does not follow a regenerated R class.
	 */
	public static final int inner_common_list_row_b5 = 2130903111;
	public static final int inner_common_list_row_b6 = 2130903112;
	public static final int inner_common_list_row_c2 = 2130903115;
	public static final int inner_common_list_row_c3 = 2130903116;
	public static final int inner_common_list_row_e1 = 2130903117;
	public static final int inner_common_list_row_g2 = 2130903118;
	public static final int inner_common_list_row_g3 = 2130903119;
	/**
	 * The h rows go back to copying R.layout.
	 */
	public static final int inner_common_list_row_h1 = R.layout.inner_common_list_row_h1;
	public static final int inner_common_list_row_h2 = R.layout.inner_common_list_row_h2;
	public static final int inner_common_list_row_h3 = R.layout.inner_common_list_row_h3;
	public static final int inner_common_popup_window_1 = R.layout.inner_common_popup_window_1;
	public static final int inner_common_popup_window_2 = R.layout.inner_common_popup_window_2;
	
	/**
	 * ViewIds2 holds common_top_b1_* and common_top_c2_* view ids whose suffixes match these two
	 * layouts.
	 */
	public static final int inner_common_top_view_top_b1 = R.layout.inner_common_top_view_top_b1;
	public static final int inner_common_top_view_top_c2 = R.layout.inner_common_top_view_top_c2;
	
	public static final int preference_checkbox_left = R.layout.preference_checkbox_left;
	public static final int inner_common_tab_viewpagger = R.layout.inner_common_tab_viewpagger;
	public static final int inner_common_tab_triangle_viewpager = R.layout.inner_common_tab_triangle_viewpager;
	
	// 图文提示
	public static final int inner_common_image_tips_1 = R.layout.inner_common_image_tips_1;
	public static final int inner_common_image_tips_2 = R.layout.inner_common_image_tips_2;
	public static final int common_image_tips_layout3 = R.layout.common_image_tips_layout3;
	
	// 居中总结果
	public static final int inner_common_top_center_result_view = R.layout.inner_common_top_center_result_view;
	public static final int inner_common_top_center_view = R.layout.inner_common_top_center_view;
	
	// 引导界面
	public static final int inner_common_setting_guide_activity = R.layout.inner_common_setting_guide_activity;
	/**
	 * ViewIds2 has common_setting_guide_window_* view ids named after this layout.
	 */
	public static final int inner_common_setting_guide_window = R.layout.inner_common_setting_guide_window;
	
	// 显示权限
	public static final int common_permissions_tips_root_layout = R.layout.common_permissions_tips_root_layout;

	// 推荐card
	public static final int inner_common_recommend_card_4021 = R.layout.inner_common_recommend_card_4021;
	/**
	 * The recommend_card_* view ids and the *_4021 view ids in ViewIds2 share names with these two
	 * layouts.
	 */
	public static final int inner_common_recommend_card = R.layout.inner_common_recommend_card;
	
	/**
	 * These b rows sit apart from the other b rows; each field stands alone, so declaration order
	 * changes nothing.
	 */
	public static final int inner_common_list_row_b2 = R.layout.inner_common_list_row_b2;
	public static final int inner_common_list_row_b3 = R.layout.inner_common_list_row_b3;
	public static final int inner_common_list_row_b7 = R.layout.inner_common_list_row_b7;
	public static final int inner_common_list_row_b8 = R.layout.inner_common_list_row_b8;
	
	public static final int inner_common_dialog_text_a2 = R.layout.inner_common_dialog_text_a2;
	
	
	// 动画
	public static final int inner_common_running_man_anim = R.layout.inner_common_running_man_anim;
	
	// activity
	public static final int inner_common_dialog_activity_old = R.layout.inner_common_dialog_activity_old;
	
	// 对话框通用基类
	public static final int inner_common_dialog_notice_base = R.layout.inner_common_dialog_notice_base;
	/**
	 * Declared in the order b2, b3, b1; order has no effect. ViewIds2 keeps the common_loading_*
	 * view ids.
	 */
	public static final int inner_common_dialog_loading_b2 = R.layout.inner_common_dialog_loading_b2;
	public static final int inner_common_dialog_loading_b3 = R.layout.inner_common_dialog_loading_b3;
	public static final int inner_common_dialog_loading_b1 = R.layout.inner_common_dialog_loading_b1;
	
	// 带进度条的弹窗
	public static final int inner_common_dialog_progress_a3 = R.layout.inner_common_dialog_progress_a3;
	
	// 软件引导页1
	public static final int inner_common_dialog_guide_d1 = R.layout.inner_common_dialog_guide_d1;
	// 软件引导页2
	public static final int inner_common_dialog_guide_d2 = R.layout.inner_common_dialog_guide_d2;
	// 软件引导页3
	public static final int inner_common_dialog_guide_d3 = R.layout.inner_common_dialog_guide_d3;
	
	// 通用空View
	public static final int common_empty_view = R.layout.common_empty_view;
	
	// 通用分隔线
	public static final int common_divider = R.layout.common_divider;
	
	/**
	 * common_tips_bar1 and common_empty_view also appear in ViewIds2 as view ids. The fields live
	 * in different classes and hold different resource kinds, so reading each through its own
	 * class name keeps them apart.
	 */
	public static final int common_tips_bar1 = R.layout.common_tips_bar1;
	public static final int common_list_rowb7 = R.layout.common_list_rowb7;
}
