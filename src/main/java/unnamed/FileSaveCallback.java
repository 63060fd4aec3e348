/*
 * Handles the download outcome of one file from a TransferPresenter.saveFiles batch. A reported
 * path is written into the file row, and a counter shared by the whole batch is raised. Once every
 * item is counted, the view is finished on the UI thread. The other outcome deletes the row,
 * finishes the view at once and shows a failure toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * 文件保存回调
 */
class FileSaveCallback implements DownloadCallback {

    final TransferPresenter presenter;
    final TransferFileData fileItem;
    final TransferCategoryData task;
    /**
     * One-element array shared by every callback of the same batch, so each increment is seen by
     * all of them.
     */
    final int[] savedCount;
    final List allItems;

    FileSaveCallback(TransferPresenter presenter, TransferFileData data, TransferCategoryData task, final int[] num, List datas) {
        this.presenter = presenter;
        this.fileItem = data;
        this.task = task;
        this.savedCount = num;
        this.allItems = datas;
    }

    @Override
    public void onDuplicateUrl(String dupUrl) {
        // The received value replaces the row's path, which saveFiles had filled with the file's
        // title.
        fileItem.setPath(dupUrl);
        DaoManager.getSession().getFileDao().update(fileItem);
        task.resetFiles();
        savedCount[0]++;

        // With 3 files, the third report makes the count 3, which equals allItems.size(), so only
        // that call posts the success runnable; no runnable is posted unless context is a
        // FragmentActivity.
        if (savedCount[0] == allItems.size() && presenter.context != null && presenter.context instanceof FragmentActivity) {  // 若全部下载成功
            ((FragmentActivity) presenter.context).runOnUiThread(new FileSaveSuccessRunnable(this));
        }
    }

    @Override
    public void onDuplicate() {
        //删除
        DaoManager.getSession().getFileDao().delete(fileItem);
        task.resetFiles();

        // Finishes the view from the calling thread, before the toast is posted to the UI thread.
        presenter.view.onTransferFinished();

        if (presenter.context != null && presenter.context instanceof FragmentActivity) {
            ((FragmentActivity) presenter.context).runOnUiThread(new FileSaveErrorRunnable(this));  // 创建任务失败
        }
    }
}
