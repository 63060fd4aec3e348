/*
 * Mirrors the confirm dialog's checkbox into the delete task, so the box decides whether files on
 * disk are removed along with the records.
 */
package unnamed;

import android.widget.CompoundButton;

class DeleteCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    final DeleteTransferTask task;

    DeleteCheckboxListener(DeleteTransferTask task) {
        this.task = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        task.deleteFiles = isChecked;
    }
}
