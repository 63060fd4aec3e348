/*
 * Closes the activity hosting the upload listener's fragment. UploadClickListener posts it one
 * second after queuing uploads.
 */
package unnamed;

class FinishRunnable implements Runnable {
    final UploadClickListener owner;

    FinishRunnable(UploadClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.fragment.getActivity().finish();
    }
}
