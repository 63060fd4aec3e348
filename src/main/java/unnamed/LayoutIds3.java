/*
 * Holds layout resource ids as fixed int constants, such as list header and footer,
 * pull-to-refresh headers and a progress dialog, for use wherever a layout id is expected.
 */
package unnamed;

public final class LayoutIds3 {
    public static final int fab_header_container = 0x7f030022;
    public static final int fab_listview_container = 0x7f030023;
    public static final int fab_scrollview_container = 0x7f030024;
    public static final int listview_footer = 0x7f030095;
    public static final int listview_header = 0x7f030096;
    public static final int progress_dialog = 0x7f0300af;
    public static final int pull_to_refresh_header_horizontal = 0x7f0300b0;
    public static final int pull_to_refresh_header_vertical = 0x7f0300b1;
    public static final int swipeback_layout = 0x7f0300c3;
}
