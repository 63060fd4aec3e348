/*
 * Holds named int constants and nothing else, for code elsewhere to refer to by name. Every field
 * is a static final int set from a literal, so the compiler copies the number into each class that
 * uses it. Editing a value here reaches those classes only when they are recompiled as well.
 */
package unnamed;

/**
 * Final, so no subclass can add to it; the values rise strictly down the list, so no two names
 * share a value.
 */
public final class StringIds {
  public static final int app_name = 0x7f09000a;
  public static final int common_advice_clear = 0x7f090032;
  public static final int common_already_allowed = 0x7f090033;
  public static final int common_already_close = 0x7f090034;
  public static final int common_already_finished = 0x7f090035;
  public static final int common_already_forbidden = 0x7f090036;
  public static final int common_already_open = 0x7f090037;
  public static final int common_already_used = 0x7f090038;
  public static final int common_cancel = 0x7f090039;
  public static final int common_cancle_selected_all = 0x7f09003a;
  public static final int common_click_set = 0x7f09003b;
  public static final int common_close = 0x7f09003c;
  public static final int common_confirm = 0x7f09003d;
  public static final int common_default = 0x7f09003e;
  public static final int common_loading = 0x7f09003f;
  public static final int common_loading_dialog = 0x7f090040;
  public static final int common_menu = 0x7f090041;
  public static final int common_no = 0x7f090042;
  public static final int common_notice = 0x7f090043;
  public static final int common_open = 0x7f090044;
  public static final int common_return = 0x7f090045;
  public static final int common_selected = 0x7f090046;
  public static final int common_selected_all = 0x7f090047;
  public static final int common_setting = 0x7f090048;
  public static final int common_setting_up = 0x7f090049;
  /**
   * The value skips one step after common_setting_up, and larger gaps follow common_yes and
   * inner_row_third_text; nothing here depends on the values being contiguous.
   */
  public static final int common_switch_checkbox_off = 0x7f09004b;
  public static final int common_switch_checkbox_on = 0x7f09004c;
  public static final int common_unit1 = 0x7f09004d;
  public static final int common_unit2 = 0x7f09004e;
  public static final int common_unselected = 0x7f09004f;
  public static final int common_yes = 0x7f090050;
  public static final int inner_common_loading = 0x7f0900a4;
  public static final int inner_common_return = 0x7f0900a5;
  /**
   * Names that differ only in one word, like inner_dialog_btn_left_btn and
   * inner_dialog_btn_right_btn, are separate constants with separate values; nothing links them
   * beyond their spelling.
   */
  public static final int inner_dialog_btn_left_btn = 0x7f0900a6;
  public static final int inner_dialog_btn_right_btn = 0x7f0900a7;
  public static final int inner_dialog_btn_single_btn = 0x7f0900a8;
  public static final int inner_dialog_center_text = 0x7f0900a9;
  public static final int inner_dialog_close = 0x7f0900aa;
  public static final int inner_dialog_image = 0x7f0900ab;
  public static final int inner_dialog_root = 0x7f0900ac;
  public static final int inner_dialog_suggest_text = 0x7f0900ad;
  public static final int inner_dialog_title = 0x7f0900ae;
  public static final int inner_dialog_title_layout = 0x7f0900af;
  public static final int inner_dialog_warning_text = 0x7f0900b0;
  public static final int inner_row_arrow_view = 0x7f0900b1;
  public static final int inner_row_btn_left_btn = 0x7f0900b2;
  public static final int inner_row_btn_right_btn = 0x7f0900b3;
  public static final int inner_row_btn_select_view = 0x7f0900b4;
  /**
   * Adding a name means choosing a value not yet used. A duplicate would still compile, since Java
   * checks no uniqueness among int constants, so keeping the list in rising order makes clashes
   * easy to spot.
   */
  public static final int inner_row_first_text = 0x7f0900b5;
  public static final int inner_row_left_flag = 0x7f0900b6;
  public static final int inner_row_left_image = 0x7f0900b7;
  public static final int inner_row_loading_view = 0x7f0900b8;
  public static final int inner_row_mark_text = 0x7f0900b9;
  public static final int inner_row_progress_view = 0x7f0900ba;
  public static final int inner_row_right_badge = 0x7f0900bb;
  public static final int inner_row_right_btn = 0x7f0900bc;
  public static final int inner_row_right_text = 0x7f0900bd;
  public static final int inner_row_root = 0x7f0900be;
  public static final int inner_row_second_text = 0x7f0900bf;
  public static final int inner_row_select_view = 0x7f0900c0;
  public static final int inner_row_third_text = 0x7f0900c1;
  public static final int mobilesmart_remain_space = 0x7f0900e4;
  /**
   * The last value jumps far past the others; the class places no limit on the range, so any int
   * is accepted.
   */
  public static final int sysclear_btn_add_txt = 0x7f090243;
}
