package unnamed;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;
import com.qihoo.wifi.view.BrowsePopup;

import java.util.List;

/**
 * Runs once deletion finishes: clears checks, drops the deleted items from the fragment's lists,
 * and leaves edit mode.
 */
class DeleteCompleteCallback implements DeleteCallback {

    /**
     * The same list object the delete task worked on.
     */
    final List items;

    final TransferHistoryActionListener owner;

    DeleteCompleteCallback(TransferHistoryActionListener owner,
                           List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onComplete() {
        BrowseTransferHistoryFragment.getAdapter(owner.fragment).clearCheckedItems();
        if (BrowseTransferHistoryFragment.getCurrentFilter(owner.fragment) == BrowsePopup.Filter.None) {
            // removeAll drops every element equal to one in items, so items that a list never held
            // are ignored.
            BrowseTransferHistoryFragment.getUrlItems(owner.fragment).removeAll(items);
            BrowseTransferHistoryFragment.getTextItems(owner.fragment).removeAll(items);
            BrowseTransferHistoryFragment.getDocumentItems(owner.fragment).removeAll(items);
            BrowseTransferHistoryFragment.getMusicItems(owner.fragment).removeAll(items);
            BrowseTransferHistoryFragment.getImageItems(owner.fragment).removeAll(items);
            BrowseTransferHistoryFragment.getVideoItems(owner.fragment).removeAll(items);
            BrowseTransferHistoryFragment.getUnknownItems(owner.fragment).removeAll(items);
        } else {
            BrowseTransferHistoryFragment.getAllItems(owner.fragment).removeAll(items);
        }
        //更新UI
        BrowseTransferHistoryFragment.setEditMode(owner.fragment, false);
    }
}
