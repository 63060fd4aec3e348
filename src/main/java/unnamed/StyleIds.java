/*
 * Holds named int constants only. Each is a compile-time constant, so its number is copied into
 * every class that reads it, and a changed value takes effect there only after recompiling.
 */
package unnamed;

/**
 * The values rise strictly from first to last, so none repeats; Java itself would not reject a
 * duplicate.
 */
public final class StyleIds {
  public static final int Animations = 0x7f0a0000;
  public static final int Animations_PopDownMenu = 0x7f0a0001;
  public static final int Animations_PopDownMenu_Right = 0x7f0a0002;
  /**
   * Gaps follow Animations_PopDownMenu_Right and MenuItem, and later common_btn_style_f and
   * inner_btn_style_f; nothing in this class depends on the values being contiguous.
   */
  public static final int MenuItem = 0x7f0a0007;
  public static final int common_btn_j = 0x7f0a0016;
  public static final int common_btn_style_a = 0x7f0a0017;
  public static final int common_btn_style_b = 0x7f0a0018;
  public static final int common_btn_style_c = 0x7f0a0019;
  public static final int common_btn_style_custom = 0x7f0a001a;
  public static final int common_btn_style_d = 0x7f0a001b;
  public static final int common_btn_style_f = 0x7f0a001c;
  public static final int common_dialog = 0x7f0a001f;
  public static final int common_guide_dialog_anim = 0x7f0a0020;
  public static final int common_img_icon1 = 0x7f0a0021;
  public static final int common_img_icon2 = 0x7f0a0022;
  public static final int common_list_bg_2 = 0x7f0a0023;
  public static final int common_list_bg_4 = 0x7f0a0024;
  public static final int common_ll_middle1 = 0x7f0a0025;
  public static final int common_ll_middle2 = 0x7f0a0026;
  public static final int common_ll_root1 = 0x7f0a0027;
  public static final int common_ll_root2 = 0x7f0a0028;
  public static final int common_ll_root3 = 0x7f0a0029;
  public static final int common_right_btn = 0x7f0a002a;
  public static final int common_right_view2 = 0x7f0a002b;
  public static final int common_right_view3 = 0x7f0a002c;
  public static final int common_tv_summary1 = 0x7f0a002d;
  public static final int common_tv_title1 = 0x7f0a002e;
  /**
   * Names under inner_btn_style mirror several common_btn_style names by suffix, yet each holds
   * its own value and is unrelated to its namesake in this class.
   */
  public static final int inner_btn_style_a = 0x7f0a002f;
  public static final int inner_btn_style_b = 0x7f0a0030;
  public static final int inner_btn_style_base = 0x7f0a0031;
  public static final int inner_btn_style_c = 0x7f0a0032;
  public static final int inner_btn_style_custom = 0x7f0a0033;
  public static final int inner_btn_style_d = 0x7f0a0034;
  public static final int inner_btn_style_e = 0x7f0a0035;
  public static final int inner_btn_style_f = 0x7f0a0036;
  public static final int translucent_activity = 0x7f0a003c;
}
