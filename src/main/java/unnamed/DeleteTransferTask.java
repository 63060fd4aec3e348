/*
 * Deletes transfer-history records, and optionally their files, on a background thread. start()
 * checks the selection, then either executes at once or shows a confirmation dialog. In that
 * dialog, OK executes the task and the checkbox sets deleteFiles. The background work deletes
 * database rows first and files second, with a progress dialog shown around it. The callback fires
 * on completion only while the fragment can still be reached. The fragment is held weakly so a
 * pending task does not keep it alive.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class DeleteTransferTask extends AsyncTask<List, Integer, Void> {

    List items;

    private LoadingDialog2 progressDialog;

    private boolean showConfirm;

    private WeakReference<BrowseTransferHistoryFragment> fragmentRef;

    private DeleteCallback callback;

    /**
     * Confirmation dialog, set while it is shown and cleared by the dialog listener once
     * dismissed.
     */
    Dialog dialog;
    /**
     * Whether files on disk are deleted too. It starts true and is overwritten only when the
     * dialog checkbox changes.
     */
    boolean deleteFiles = true;

    private View.OnClickListener dialogClickListener = new DeleteDialogClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new DeleteCheckboxListener(this);

    public DeleteTransferTask(BrowseTransferHistoryFragment fragment,
                              List items, DeleteCallback callback) {
        this(fragment,items, callback, true);
    }

    public DeleteTransferTask(BrowseTransferHistoryFragment fragment,
                              List items, DeleteCallback callback, boolean showConfirm) {
        this.items = items;
        this.fragmentRef = new WeakReference<BrowseTransferHistoryFragment>(fragment);
        this.showConfirm = showConfirm;
        this.callback = callback;
    }

    public void start() {
        // A null or empty selection only shows a hint toast, and only when the fragment is still
        // alive; the task never runs.
        if (this.items == null || this.items.size() <= 0) {
            if (this.fragmentRef.get() != null) {
                Toast.makeText(this.fragmentRef.get().getActivity(), "请选择要删除的传输记录~", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        final BrowseTransferHistoryFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            // Confirmation is skipped when it is disabled or when no selected record is a
            // FileRecord or UnknownRecord, the only kinds whose files deleteItems removes.
            if (!this.showConfirm || !this.hasFileItems()) {
                this.execute(items);
            } else {
                View view = LayoutInflater.from(fragment.getActivity())
                        .inflate(R.layout.fch_browse_delete_confirm_layout, null);
                dialog = new TouchDismissDialog(fragment.getActivity());
                dialog.setContentView(view);
                view.findViewById(R.id.fch_delete_confirm_ok_btn).setOnClickListener(dialogClickListener);
                view.findViewById(R.id.fch_delete_confirm_cancel_btn).setOnClickListener(dialogClickListener);
                TextView messageView = (TextView) view.findViewById(R.id.fch_delete_confirm_message);
                ((TextView) view.findViewById(R.id.fch_delete_confirm_cancel_btn)).setText("否");
                ((TextView) view.findViewById(R.id.fch_delete_confirm_ok_btn)).setText("是");
                messageView.setText(R.string.delete_file_record);
                ((CheckBox) view.findViewById(R.id.fch_delete_confirm_checkbox)).setOnCheckedChangeListener(checkedListener);
                dialog.show();
            }
        }

    }

    /**
     * Returns true as soon as one FileRecord or UnknownRecord is found; a null or empty list gives
     * false. Each element is cast to SortableItem, so the list must hold only that type.
     */
    private boolean hasFileItems() {
        if (this.items == null) {
            return false;
        }
        Iterator iterator = this.items.iterator();
        SortableItem item;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            item = (SortableItem) iterator.next();
        } while (!(item instanceof FileRecord) && !(item instanceof UnknownRecord));
        return true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.fragmentRef.get() != null) {
            // The progress dialog is only created while the fragment exists; onDeleteFinished
            // checks for null before dismissing it.
            this.progressDialog = LoadingDialog2.create(this.fragmentRef.get().getActivity());
            this.progressDialog.setMessage("正在删除文件...");
            this.progressDialog.show();
        }
    }

    /**
     * Runs on the background thread and works from the items field. Database rows go first: a
     * FileRecord or UnknownRecord is deleted by its file id, a URL or text record by its item id,
     * and any other type is skipped.
     */
    protected Void deleteItems(List... lists) {
        List<SortableItem> items = this.items;
        if (items != null && items.size() > 0) {

            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                SortableItem sortableItem = (SortableItem) iterator.next();
                if (sortableItem instanceof FileRecord) {
                    DaoManager.getSession().getFileDao().deleteByKey(((FileRecord) sortableItem).getFileId());
                } else if (sortableItem instanceof UrlRecord) {
                    DaoManager.getSession().getUrlDao().deleteByKey(((UrlRecord) sortableItem).getItemId());
                } else if (sortableItem instanceof TextRecord) {
                    DaoManager.getSession().getTextDao().deleteByKey(((TextRecord) sortableItem).getItemId());
                } else if (sortableItem instanceof UnknownRecord) {
                    DaoManager.getSession().getUnknownDao().deleteByKey(((UnknownRecord) sortableItem).getFileId());
                }
            }
            // The second pass deletes files only when deleteFiles is set. A FileRecord uses its
            // file path and an UnknownRecord its thumbnail path; an empty path or missing file is
            // skipped. For example, with the checkbox cleared, records leave the database but the
            // files stay.
            if (this.deleteFiles && this.items != null) {
                iterator = this.items.iterator();

                while (iterator.hasNext()) {
                    SortableItem sortableItem = (SortableItem) iterator.next();
                    String filePath = "";
                    if (sortableItem instanceof FileRecord) {
                        filePath = ((FileRecord) sortableItem).getFilePath();
                    } else if (sortableItem instanceof UnknownRecord) {
                        filePath = ((UnknownRecord) sortableItem).getThumbnail();
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

            }
        }

        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Runs on the main thread after the background work. It closes the progress dialog, then
     * notifies the callback only if the fragment has not been collected.
     */
    protected void onDeleteFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (this.fragmentRef.get() != null && this.callback != null) {
            this.callback.onComplete();
        }

    }

    @Override
    protected Void doInBackground(List... lists) {
        return this.deleteItems(lists);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.onDeleteFinished(aVoid);
    }
}
