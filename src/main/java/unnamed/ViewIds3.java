/*
 * View id constants used to find child views by id. Most are fixed literals. Some list header
 * entries, txtMessage and the xlistview footer entries copy the matching R.id fields, so those
 * always follow the values that R holds.
 */
package unnamed;

public final class ViewIds3 {
    public static final int all = 0x7f080036;
    public static final int bottom = 0x7f080037;
    public static final int both = 0x7f08003a;
    public static final int choice = 0x7f08003b;
    public static final int dismiss = 0x7f08003c;
    public static final int fab__container = 0x7f0800b3;
    public static final int fab__content_top_margin = 0x7f0800b4;
    public static final int fab__gradient = 0x7f0800b0;
    public static final int fab__header_container = 0x7f0800af;
    public static final int fab__listview_background = 0x7f0800b1;
    public static final int fab__scroll_view = 0x7f0800b2;
    public static final int fl_inner = 0x7f080224;
    public static final int left = 0x7f080038;
    /**
     * These copy R.id directly, unlike listview_header_text just below, which is a literal and
     * stays as written even if R changes.
     */
    public static final int listview_header_arrow = R.id.listview_header_arrow;
    public static final int listview_header_content = R.id.listview_header_content;
    public static final int listview_header_hint_textview = R.id.listview_header_hint_textview;
    public static final int listview_header_progressbar = R.id.listview_header_progressbar;
    public static final int listview_header_text = 0x7f0801e6;
    public static final int listview_header_time = R.id.listview_header_time;
    public static final int loading = 0x7f0800d5;
    public static final int none = 0x7f080035;
    public static final int pull_to_refresh_image = 0x7f080225;
    public static final int pull_to_refresh_progress = 0x7f080226;
    public static final int pull_to_refresh_sub_text = 0x7f080228;
    public static final int pull_to_refresh_text = 0x7f080227;
    public static final int reveal = 0x7f08003d;
    public static final int right = 0x7f080039;
    public static final int swipe = 0x7f080275;
    /**
     * txtMessage and the three xlistview footer ids also copy R.id, so a change in R changes them
     * as well.
     */
    public static final int txtMessage = R.id.txtMessage;
    public static final int xlistview_footer_content = R.id.xlistview_footer_content;
    public static final int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;
    public static final int xlistview_footer_progressbar = R.id.xlistview_footer_progressbar;
}
