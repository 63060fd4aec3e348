package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import java.util.ArrayList;

/**
 * The upload button of the older photo picker (UploadPhotoActivity), as UploadClickListener does
 * for the live upload screen: each selected photo goes to the activity's target folder on the PC
 * through UploadManager; the screen closes one second later.
 */
public class PhotoPopupClickListener implements View.OnClickListener {
	final UploadPhotoActivity activity;

	public PhotoPopupClickListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ArrayList paths = UploadPhotoActivity.getSelectedPhotos(activity);
		ArrayList uploadItems = new ArrayList();
		for (int i = 0; i < paths.size(); i++) {
			UploadItem item = new UploadItem();
			item.app = "";
			item.filePath = (String) paths.get(i);
			item.targetPath = activity.targetDir + "/" + FileDisplayUtils.getFileName((String) paths.get(i));
			item.showNotification = true;
			item.pendingAction = "com.qihoo.wifi.aciton.UPLOAD_NOTIFICATION_PENDING";
			uploadItems.add(item);
		}
		UploadManager.getInstance(activity).startUpload(uploadItems);
		Toast.makeText(activity, activity.getString(0x7f090251), Toast.LENGTH_LONG).show();
		UploadPhotoActivity.getPopup(activity).hide();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, 1000);
	}
}
