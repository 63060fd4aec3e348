/*
 * Dialog confirm action. It deletes the current photo through the owning listener's activity
 * controller, then dismisses the shared dialog.
 */
package unnamed;

import com.qihoo.wifi.activity.PhotoViewActivity;

// 点击确认
class PhotoViewDeleteCallback extends ActionCallbacks {
    final PhotoViewClickListener owner;

    PhotoViewDeleteCallback(PhotoViewClickListener photoViewClickListener) {
        owner = photoViewClickListener;
    }

    @Override
    public void onConfirm() {
        PhotoViewActivity.getController(owner.activity).deleteCurrent();
        DialogHelper.dismiss();
    }
}
