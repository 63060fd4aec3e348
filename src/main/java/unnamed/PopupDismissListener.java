/*
 * When the filter popup closes, puts the triangle2 drawable back at the right end of the filter
 * title, undoing the triangle3 icon set when the popup opened.
 */
package unnamed;

import android.widget.PopupWindow;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BrowseTransferHistoryFragment fragment;

    public PopupDismissListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        BrowseTransferHistoryFragment.getFilterTitle(fragment).
                setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.fch_browse_triangle2, 0);
    }
}
