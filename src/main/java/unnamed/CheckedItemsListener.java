/*
 * Keeps the edit-mode selection counter in step with the adapter: on each checked change it
 * reports how many items are selected out of the adapter's total count.
 */
package unnamed;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class CheckedItemsListener implements CheckedListener {
    final BrowseTransferHistoryFragment fragment;

    public CheckedItemsListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        BrowseTransferHistoryFragment.getEditMode(fragment).setCheckedItems(
                BrowseTransferHistoryFragment.getAdapter(fragment).getSelectedItems().size(),
                BrowseTransferHistoryFragment.getAdapter(fragment).getCount());
    }
}
