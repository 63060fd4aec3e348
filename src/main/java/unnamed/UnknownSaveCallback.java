/*
 * Handles the download outcome of one item from a saveUnknownFiles batch. It mirrors
 * FileSaveCallback but works on TransferUnKnownData through the unknown DAO: a reported path is
 * written into the row's name and counted against the batch size. The other outcome deletes the
 * row, finishes the view and shows a failure toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * unknown类型文件保存回调
 */
class UnknownSaveCallback implements DownloadCallback {

    final TransferPresenter presenter;
    final TransferUnKnownData unknownItem;

    final TransferCategoryData task;
    /**
     * Shared by every callback of one batch; the view is finished once it reaches allItems.size().
     */
    final int[] savedCount;
    final List allItems;

    UnknownSaveCallback(TransferPresenter presenter, TransferUnKnownData data, TransferCategoryData task, int[] num, List datas) {
        this.presenter = presenter;
        this.unknownItem = data;
        this.task = task;
        this.savedCount = num;
        this.allItems = datas;
    }

    @Override
    public void onDuplicateUrl(String dupUrl) {
        // The received value goes into name, which UnknownRecord exposes as its thumbnail.
        unknownItem.setName(dupUrl);
        DaoManager.getSession().getUnknownDao().update(unknownItem);

        task.resetUnknowns();
        savedCount[0]++;

        // Only the call that makes the count equal the batch size posts the success runnable, and
        // only when context is a FragmentActivity.
        if (savedCount[0] == allItems.size() && presenter.context != null && presenter.context instanceof FragmentActivity) {  // 若全部下载成功
            ((FragmentActivity) presenter.context).runOnUiThread(new UnknownSaveSuccessRunnable(this));
        }
    }

    @Override
    public void onDuplicate() {
        //删除
        DaoManager.getSession().getUnknownDao().delete(unknownItem);
        task.resetUnknowns();
        // Finishes the view right away, from the calling thread; only the toast is posted to the
        // UI thread.
        presenter.view.onTransferFinished();

        if (presenter.context != null && presenter.context instanceof FragmentActivity) {
            ((FragmentActivity) presenter.context).runOnUiThread(new UnknownSaveErrorRunnable(this));  // 创建任务失败
        }
    }
}
