/*
 * Completes one file of a download batch started by TransferHistoryPresenter.uploadFiles. One
 * outcome stores the reported string as the file's path. The other deletes the file row and shows
 * an error toast. Both reset the category's cached files and increment the counter shared by the
 * batch, and the callback that brings it to the batch size posts a list refresh. That refresh,
 * like the toast, is posted only when the context is a FragmentActivity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.List;

class TransferUploadCallback implements DownloadCallback {
    final TransferHistoryPresenter presenter;
    final TransferFileData file1;
    final TransferCategoryData du_right;
    /**
     * The same array instance is given to every callback in the batch. Example: with 3 files, the
     * third completion, whatever its kind, makes count[0] equal 3 and posts the refresh.
     */
    final int[] count;
    final List fileList;

    TransferUploadCallback(TransferHistoryPresenter transferHistoryPresenter, TransferFileData transferFileData, TransferCategoryData transferCategoryData, int[] arrcount, List list) {
        presenter = transferHistoryPresenter;
        file1 = transferFileData;
        du_right = transferCategoryData;
        count = arrcount;
        fileList = list;
    }

    @Override
    public void onDuplicateUrl(String s) {
        file1.setPath(s);
        DaoManager.getSession().getFileDao().update(file1);
        du_right.resetFiles();
        // Both result paths advance the counter, so the refresh runs once every file in the
        // batch has finished.
        count[0]++;
        if (count[0] == fileList.size() && presenter.context != null && presenter.context instanceof FragmentActivity) {
            ((FragmentActivity) presenter.context).runOnUiThread(new RefreshListRunnable(this));
        }
    }

    @Override
    public void onDuplicate() {
        // The row is deleted and the shared counter is advanced.
        DaoManager.getSession().getFileDao().delete(file1);
        du_right.resetFiles();
        // When the context is not an activity the toast is skipped, but the counter below still
        // advances, so the batch can still complete.
        if (presenter.context != null && presenter.context instanceof FragmentActivity) {
            ((FragmentActivity) presenter.context).runOnUiThread(new ShowErrorToastRunnable(this));
        }
        count[0]++;
        if (count[0] == fileList.size() && presenter.context != null && presenter.context instanceof FragmentActivity) {
            ((FragmentActivity) presenter.context).runOnUiThread(new RefreshListRunnable(this));
        }
    }
}
