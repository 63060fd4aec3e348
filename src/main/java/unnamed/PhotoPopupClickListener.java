package unnamed;

import android.view.View;

import com.qihoo.lumo.activity.UploadPhotoActivity;

/**
 * The upload button of the older photo picker (UploadPhotoActivity), as UploadClickListener does
 * for the live upload screen: each selected photo goes to the activity's target folder on the PC
 * through UploadManager (FilePopupClickListener.upload); the screen closes one second later.
 */
public class PhotoPopupClickListener implements View.OnClickListener {
	final UploadPhotoActivity activity;

	public PhotoPopupClickListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		FilePopupClickListener.upload(activity, activity.targetDir,
				UploadPhotoActivity.getSelectedPhotos(activity), UploadPhotoActivity.getPopup(activity));
	}
}
