/*
 * Handles the answer to a cancel-confirmation dialog. On confirm, it dismisses the parent
 * listener's row and hands the result to a CancelTaskCallback. Either answer closes the dialog.
 */
package unnamed;

class CancelConfirmCallback extends ActionCallbacks {
    final UploadCancelClickListener parent;

    CancelConfirmCallback(UploadCancelClickListener cancelClickListener) {
        this.parent = cancelClickListener;
    }

    @Override
    public void onConfirm() {
        parent.adapter.activity.swipeListView.dismiss(parent.position, new CancelTaskCallback(this));
        DialogHelper.dismiss();
    }

    @Override
    public void onCancel() {
        DialogHelper.dismiss();
    }
}
