/*
 * Handles the answer to the delete-confirmation dialog. Confirm dismisses the row and hands the
 * result to DeleteTaskCallback. Cancel slides the row closed instead. Both close the dialog.
 */
package unnamed;

class DeleteConfirmCallback extends ActionCallbacks {
    final DeleteClickListener parent;

    DeleteConfirmCallback(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onConfirm() {
        parent.adapter.activity.swipeListView.dismiss(parent.position, new DeleteTaskCallback(this));
        DialogHelper.dismiss();
    }

    @Override
    public void onCancel() {
        parent.adapter.activity.swipeListView.closeAnimate(parent.position);
        DialogHelper.dismiss();
    }
}
