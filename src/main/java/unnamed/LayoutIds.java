/*
 * Holds named int constants and nothing else; the class has no behaviour of its own. Each field is
 * a static final int with a literal initializer, so Java copies its number into every class that
 * reads it. Changing a value here therefore takes effect in those classes only after they are
 * recompiled too.
 */
package unnamed;

/**
 * Final, so it can't be subclassed; the values rise strictly from top to bottom, so none repeats.
 */
public final class LayoutIds {
  public static final int common_divider = 0x7f030012;
  public static final int common_empty_view = 0x7f030013;
  public static final int common_image_tips_layout3 = 0x7f030014;
  public static final int common_list_rowb7 = 0x7f030015;
  public static final int common_permissions_tips_root_layout = 0x7f030016;
  /**
   * The value skips one step after common_permissions_tips_root_layout, and larger gaps come
   * before inner_common_btn_row_a1 and preference_checkbox; nothing in this class relies on the
   * values being contiguous.
   */
  public static final int common_tips_bar1 = 0x7f030018;
  /**
   * Names in this run and later ones differ only by suffix, such as a1, a3, a4; a suffix absent
   * from the sequence simply has no constant, and referring to one fails at compile time.
   */
  public static final int inner_common_btn_row_a1 = 0x7f030031;
  public static final int inner_common_btn_row_a3 = 0x7f030032;
  public static final int inner_common_btn_row_a4 = 0x7f030033;
  public static final int inner_common_btn_row_a5 = 0x7f030034;
  public static final int inner_common_dialog_activity_old = 0x7f030035;
  public static final int inner_common_dialog_guide_d1 = 0x7f030036;
  public static final int inner_common_dialog_guide_d2 = 0x7f030037;
  public static final int inner_common_dialog_guide_d3 = 0x7f030038;
  public static final int inner_common_dialog_loading_b1 = 0x7f030039;
  public static final int inner_common_dialog_loading_b2 = 0x7f03003a;
  public static final int inner_common_dialog_loading_b3 = 0x7f03003b;
  public static final int inner_common_dialog_notice_base = 0x7f03003c;
  public static final int inner_common_dialog_progress_a3 = 0x7f03003d;
  public static final int inner_common_dialog_text_a2 = 0x7f03003e;
  public static final int inner_common_image_tips_1 = 0x7f03003f;
  public static final int inner_common_image_tips_2 = 0x7f030040;
  public static final int inner_common_list_row_a1 = 0x7f030041;
  public static final int inner_common_list_row_a2 = 0x7f030042;
  public static final int inner_common_list_row_b1 = 0x7f030043;
  public static final int inner_common_list_row_b2 = 0x7f030044;
  public static final int inner_common_list_row_b3 = 0x7f030045;
  public static final int inner_common_list_row_b4 = 0x7f030046;
  public static final int inner_common_list_row_b5 = 0x7f030047;
  public static final int inner_common_list_row_b6 = 0x7f030048;
  public static final int inner_common_list_row_b7 = 0x7f030049;
  public static final int inner_common_list_row_b8 = 0x7f03004a;
  public static final int inner_common_list_row_c2 = 0x7f03004b;
  public static final int inner_common_list_row_c3 = 0x7f03004c;
  public static final int inner_common_list_row_e1 = 0x7f03004d;
  public static final int inner_common_list_row_g2 = 0x7f03004e;
  public static final int inner_common_list_row_g3 = 0x7f03004f;
  public static final int inner_common_list_row_h1 = 0x7f030050;
  public static final int inner_common_list_row_h2 = 0x7f030051;
  public static final int inner_common_list_row_h3 = 0x7f030052;
  public static final int inner_common_loading_anim_ex = 0x7f030053;
  public static final int inner_common_popup_window_1 = 0x7f030054;
  public static final int inner_common_popup_window_2 = 0x7f030055;
  public static final int inner_common_recommend_card = 0x7f030056;
  public static final int inner_common_recommend_card_4021 = 0x7f030057;
  public static final int inner_common_running_man_anim = 0x7f030058;
  public static final int inner_common_setting_guide_activity = 0x7f030059;
  public static final int inner_common_setting_guide_window = 0x7f03005a;
  public static final int inner_common_tab_triangle_viewpager = 0x7f03005b;
  public static final int inner_common_tab_viewpagger = 0x7f03005c;
  public static final int inner_common_top_center_result_view = 0x7f03005d;
  public static final int inner_common_top_center_view = 0x7f03005e;
  public static final int inner_common_top_view_top_b1 = 0x7f03005f;
  public static final int inner_common_top_view_top_c2 = 0x7f030060;
  /**
   * The last three names share a prefix and have consecutive values, but each is an independent
   * constant; reordering these lines changes nothing, since Java gives their declaration order no
   * meaning.
   */
  public static final int preference_checkbox = 0x7f0300ac;
  public static final int preference_checkbox_left = 0x7f0300ad;
  public static final int preference_checkbox_small = 0x7f0300ae;
}
