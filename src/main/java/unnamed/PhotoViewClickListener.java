/*
 * Dispatches PhotoViewActivity button clicks by view id. Back closes the page, share and save act
 * on the current photo through the activity's controller, and edit asks for confirmation before
 * deleting.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.PhotoViewActivity;

public class PhotoViewClickListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    public PhotoViewClickListener(PhotoViewActivity photoViewActivity) {
        activity = photoViewActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                activity.finish();
                return;
            case R.id.btn_share:
                PhotoViewActivity.getController(activity).shareCurrent();
                return;
            case R.id.btn_edit:
                // The confirm dialog appears only when the controller holds at least one photo
                // URL. With an empty list the click is ignored.
                if (PhotoViewActivity.getController(activity).getPhotoUrls().size() > 0) {
                    // Nothing is deleted here; deletion runs in PhotoViewDeleteCallback only after
                    // the user confirms.
                    DialogHelper.showDialog(activity, view, DialogHelper.DEFAULT_THEME,
                            "确定要删除吗?", "", "删除", new PhotoViewDeleteCallback(this));
                    return;
                }
                return;
            case R.id.btn_select:
                PhotoViewActivity.getController(activity).saveCurrent();
                return;
            default:
                return;
        }
    }
}
