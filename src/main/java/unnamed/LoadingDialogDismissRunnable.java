package unnamed;

class LoadingDialogDismissRunnable implements Runnable {

    final LoadingDialog2 dialog;

    LoadingDialogDismissRunnable(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Dismisses the given dialog and clears the static instance if it still refers to it. Any
        // exception, including the one from a null dialog, is ignored.
        try {
            dialog.dismiss();
            if (LoadingDialog2.instance == dialog) {
                LoadingDialog2.instance = null;
            }
        } catch (Exception e) {}
    }
}
