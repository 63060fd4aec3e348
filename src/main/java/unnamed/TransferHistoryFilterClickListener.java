/*
 * Switches the filter title's right-hand drawable to triangle3, then opens the filter popup at the
 * clicked view; PopupDismissListener restores triangle2 on close.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class TransferHistoryFilterClickListener implements View.OnClickListener {
    final BrowseTransferHistoryFragment fragment;

    public TransferHistoryFilterClickListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BrowseTransferHistoryFragment.getFilterTitle(fragment).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fch_browse_triangle3, 0);
        BrowseTransferHistoryFragment.getFilterPopup(fragment).showAt(v);
    }
}
