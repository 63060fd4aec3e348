package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.PhotoViewActivity;

/**
 * Each button is told apart by its view id; unknown ids do nothing.
 */
public class PhotoViewClickListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    public PhotoViewClickListener(PhotoViewActivity photoViewActivity) {
        activity = photoViewActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photoview_back_btn /*2131231168*/:
                activity.finish();
                return;
            case R.id.photoview_share_btn /*2131231169*/:
                PhotoViewActivity.getController(activity).share();
                return;
            case R.id.photoview_del_btn /*2131231170*/:
                // The delete confirmation appears only when at least one item is selected;
                // otherwise the tap does nothing.
                if (PhotoViewActivity.getController(activity).getSelectedItems().size() > 0) {
                    DialogHelper.showDialog(activity, view, DialogHelper.DEFAULT_THEME,
                            "确定要删除吗?", "", "删除", new PhotoViewDeleteCallback(this));
                    return;
                }
                return;
            case R.id.photoview_more_btn /*2131231171*/:
                PhotoViewActivity.getController(activity).showMore();
                return;
            default:
                return;
        }
    }
}
