package unnamed;

/**
 * Closes the upload picker; posted one second after the chosen files were handed to the uploader.
 */
class UploadAddedRunnable implements Runnable {
    final UploadAllClickListener owner;

    UploadAddedRunnable(UploadAllClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.finish();
    }
}
