/*
 * Holds string resource ids as fixed int constants for list header and footer hints and
 * pull-to-refresh labels. Each can be passed to Context.getString or TextView.setText(int).
 */
package unnamed;

public final class StringIds3 {
    public static final int listview_footer_hint_normal = 0x7f0900cc;
    public static final int listview_footer_hint_ready = 0x7f0900cd;
    public static final int listview_header_hint_loading = 0x7f0900ce;
    public static final int listview_header_hint_normal = 0x7f0900cf;
    public static final int listview_header_hint_ready = 0x7f0900d0;
    public static final int listview_header_last_time = 0x7f0900d1;
    /**
     * The from_bottom labels form a second set alongside the plain pull, refreshing and release
     * labels below them.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f09011a;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f09011b;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f09011c;
    public static final int pull_to_refresh_pull_label = 0x7f09011d;
    public static final int pull_to_refresh_refreshing_label = 0x7f09011e;
    public static final int pull_to_refresh_release_label = 0x7f09011f;
}
