/*
 * Scrolls the fragment's list view by passing the list view's getBottom value to setSelection.
 * FileItemClickListener posts it when a row near the end is selected.
 */
package unnamed;

import com.qihoo.wifi.upload.fragment.UploadFileFragment;

class ScrollToBottomRunnable implements Runnable {
    final FileItemClickListener owner;

    ScrollToBottomRunnable(FileItemClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        UploadFileFragment.getListView(owner.fragment).setSelection(UploadFileFragment.getListView(owner.fragment).getBottom());
    }
}
