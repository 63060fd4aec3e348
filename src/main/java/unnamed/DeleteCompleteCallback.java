/*
 * Runs after a delete task finishes. It clears the adapter's selection, removes the deleted items
 * from every category list and from the all-items list held by the fragment, then leaves edit
 * mode. It reaches the fragment through the owning action listener.
 */
package unnamed;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import java.util.List;

class DeleteCompleteCallback implements DeleteCallback {

    /**
     * The same list that was handed to the delete task, so removeAll drops exactly the records
     * that were deleted.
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
        BrowseTransferHistoryFragment.getAdapter(owner.fragment).selectAll(false);
        // Every list is pruned: the adapter shows allItems under filter None and one category
        // list otherwise, and the others are shown after the next filter change.
        BrowseTransferHistoryFragment.getUrlItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getTextItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getDocumentItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getMusicItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getImageItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getVideoItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getOtherItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getUnknownItems(owner.fragment).removeAll(items);
        BrowseTransferHistoryFragment.getAllItems(owner.fragment).removeAll(items);
        //更新UI
        BrowseTransferHistoryFragment.setEditMode(owner.fragment, false);
    }
}
