/*
 * Pairs int arrays of IDs with index constants that name positions in them. Each array's constants
 * share its name as a prefix and, checked one by one, cover every position exactly once, from 0 to
 * the array's length minus one. An index means something only against its own array, so the two
 * must change in step.
 */
package unnamed;

public final class StyleableIds {
  /**
   * CommonCheckBox_style is index 0 of the one-element CommonCheckBox array; several other
   * constants are also 0 because each counts from the start of its own array, not a shared
   * sequence.
   */
  public static final int CommonCheckBox_style = 0;
  public static final int Btn_btnBackground = 0;
  public static final int Btn_btnTextColor = 1;
  public static final int Btn_btnPaddingLeft = 2;
  public static final int Btn_btnPaddingRight = 3;
  public static final int CommonCheckBoxTextView_checked_pref = 0;
  public static final int CommonCheckBoxTextView_checkBoxVisible = 1;
  public static final int CommonCheckBoxTextView_checkBoxTextColor = 2;
  public static final int CommonCheckBoxTextView_checkText = 3;
  public static final int CommonListRow_left_icon = 0;
  public static final int CommonListRow_center_title = 1;
  public static final int CommonListRow_center_summary = 2;
  public static final int CommonListRow_right_icon = 3;
  public static final int CommonListRow_right_text = 4;
  public static final int CommonListRow_left_visible = 5;
  public static final int CommonListRow_right_visible = 6;
  public static final int CommonListRow_divider_visible = 7;
  /**
   * inner_common_pref has ten entries; its indices run 0 to 6 here, skip 7, resume at 8 and 9, and
   * 7 is supplied by inner_common_pref_ui_seek_max_level further down.
   */
  public static final int inner_common_pref_ui_icon = 0;
  public static final int inner_common_pref_ui_first_text = 1;
  public static final int inner_common_pref_ui_second_text = 2;
  public static final int inner_common_pref_ui_third_text = 3;
  public static final int inner_common_pref_ui_right_text = 4;
  public static final int inner_common_pref_ui_right_btn_text = 5;
  public static final int inner_common_pref_ui_enable_checkbox = 6;
  public static final int inner_common_pref_ui_right_icon1 = 8;
  public static final int inner_common_pref_ui_right_icon2 = 9;
  public static final int sysopti_pref_icon_pref = 0;
  public static final int sysopti_pref_title = 1;
  public static final int sysopti_pref_titleSize = 2;
  public static final int sysopti_pref_paddingTop = 3;
  public static final int sysopti_pref_titleColor = 4;
  public static final int sysopti_pref_summary = 5;
  public static final int sysopti_pref_summaryColor = 6;
  public static final int sysopti_pref_show_summary = 7;
  public static final int sysopti_pref_enable_checkbox = 8;
  public static final int sysopti_pref_checkbox_left = 9;
  public static final int sysopti_pref_button = 10;
  public static final int sysopti_pref_button_background = 11;
  public static final int sysopti_pref_img_right = 12;
  public static final int sysopti_pref_smallsize = 13;
  public static final int sysopti_pref_show_new = 14;
  /**
   * The two seek_max_level indices sit out of declaration order but fill the slots their arrays
   * need: 7 in inner_common_pref and 15 in sysopti_pref, between show_new at 14 and right_icon1 at
   * 16.
   */
  public static final int inner_common_pref_ui_seek_max_level = 7;
  public static final int sysopti_pref_seek_max_level = 15;
  public static final int sysopti_pref_right_icon1 = 16;
  public static final int sysopti_pref_right_icon2 = 17;
  public static final int sysopti_pref_space_height = 18;
  public static final int sysopti_pref_left_margin = 19;
  public static final int sysopti_pref_space_top_visible = 20;
  public static final int sysopti_pref_space_bottom_visible = 21;
  public static final int[] Btn = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020 };
  public static final int[] CommonCheckBox = { 0x7f010026 };
  public static final int[] CommonCheckBoxTextView = { 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a };
  public static final int[] CommonListRow = { 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032 };
  public static final int[] inner_common_pref = { 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e };
  /**
   * This array has 22 entries, matching indices 0 through 21. Inserting an ID in the middle of any
   * array shifts every later position by one, so each index constant after it must rise by one
   * too; appending at the end leaves existing indices valid.
   */
  public static final int[] sysopti_pref = { 0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093, 0x7f010094 };
}
