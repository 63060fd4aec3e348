/*
 * Answers edit-mode toolbar actions for the transfer-history fragment. Delete starts a
 * DeleteTransferTask on the adapter's selected items, and cancel leaves edit mode. Select-all and
 * deselect-all update the adapter and then the edit-mode counter, while share does nothing.
 */
package unnamed;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import java.util.List;

public class TransferHistoryActionListener implements EditModeCallback{
    final BrowseTransferHistoryFragment fragment;

    public TransferHistoryActionListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete() {
        //删除
        final List list = BrowseTransferHistoryFragment.getAdapter(fragment).getSelectedItems();
            // The same list object goes to the task and to the completion callback, so the
            // callback removes exactly what was deleted. An empty selection stops in start() with
            // a hint.
            DeleteTransferTask task = new DeleteTransferTask(fragment, list,
                    new DeleteCompleteCallback(
                            this,
                            list));
            task.start();
    }

    @Override
    public void onShare() {
    }

    @Override
    public void onCancel() {
        BrowseTransferHistoryFragment.setEditMode(fragment, false);
    }

    @Override
    public void onSelectAll() {
        BrowseTransferHistoryFragment.getAdapter(fragment).selectAll(true);
        BrowseTransferHistoryFragment.getEditMode(fragment).setCheckedItems(
                BrowseTransferHistoryFragment.getAdapter(fragment).getSelectedItems().size(),
                BrowseTransferHistoryFragment.getAdapter(fragment).getCount());

    }

    @Override
    public void onDeselectAll() {
        BrowseTransferHistoryFragment.getAdapter(fragment).selectAll(false);
        // Passes 0 directly, since deselecting all leaves nothing selected.
        BrowseTransferHistoryFragment.getEditMode(fragment).setCheckedItems(
                0,
                BrowseTransferHistoryFragment.getAdapter(fragment).getCount());
    }
}
