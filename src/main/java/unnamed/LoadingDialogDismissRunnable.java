package unnamed;

class LoadingDialogDismissRunnable implements Runnable {

    final LoadingDialog2 dialog;

    LoadingDialogDismissRunnable(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Dismisses and clears the static instance. Any exception, including the one from a null
        // instance, is ignored.
        try {
            LoadingDialog2.instance.dismiss();
            LoadingDialog2.instance = null;
        } catch (Exception e) {}
    }
}
