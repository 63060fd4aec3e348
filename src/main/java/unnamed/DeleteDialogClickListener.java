/*
 * Handles both buttons of the delete confirmation dialog. Any click first dismisses the dialog and
 * forgets it, then only the OK button executes the task on its item list.
 */
package unnamed;

import android.view.View;

class DeleteDialogClickListener implements View.OnClickListener {
    final DeleteTransferTask task;

    DeleteDialogClickListener(DeleteTransferTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
            task.dialog = null;
        }
        switch (v.getId()) {
            case R.id.fch_delete_confirm_cancel_btn:
                break;
            case R.id.fch_delete_confirm_ok_btn:
                task.execute(task.items);
                break;
        }
    }
}
