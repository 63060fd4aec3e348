/*
 * Holds drawable resource ids as fixed int constants, one per name. Nothing here computes or
 * checks them, so each value is used exactly as written wherever it is referenced.
 */
package unnamed;

public final class DrawableIds2 {
    public static final int confirm_cancel = 0x7f0200f1;
    public static final int domo_confirm_cancel = 0x7f02012e;
    public static final int domo_confirm_submit = 0x7f02012f;
    public static final int fab_gradient = 0x7f02014a;
    public static final int fab_gradient_light = 0x7f02014b;
    public static final int listview_arrow = 0x7f020216;
    public static final int seekbar_style = 0x7f0202ca;
    public static final int shadow_bottom = 0x7f0202f6;
    public static final int shadow_left = 0x7f0202f8;
    public static final int shadow_right = 0x7f0202f9;
}
