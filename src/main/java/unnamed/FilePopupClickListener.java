package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.qihoo.lumo.activity.UploadFileActivity;

import java.util.ArrayList;

/**
 * The upload button of the older upload picker (UploadFileActivity), as UploadClickListener does
 * for UploadFileFragment: each selected file goes to the activity's target folder on the PC
 * through UploadManager; the screen closes one second later.
 */
public class FilePopupClickListener implements View.OnClickListener {
	final UploadFileActivity activity;

	public FilePopupClickListener(UploadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		upload(activity, activity.targetDir, UploadFileActivity.getAdapter(activity).getSelectedPaths(),
				UploadFileActivity.getPopup(activity));
	}

	/**
	 * Sends each path to targetDir on the PC through UploadManager, hides the upload bar and
	 * closes the picker one second later. The photo picker's button does the same.
	 */
	static void upload(final Activity activity, String targetDir, ArrayList paths, UploadBar popup) {
		ArrayList uploadItems = new ArrayList();
		for (int i = 0; i < paths.size(); i++) {
			UploadItem item = new UploadItem();
			item.app = "";
			item.filePath = (String) paths.get(i);
			item.targetPath = targetDir + "/" + FileDisplayUtils.getFileName((String) paths.get(i));
			item.showNotification = true;
			item.pendingAction = "com.qihoo.wifi.aciton.UPLOAD_NOTIFICATION_PENDING";
			uploadItems.add(item);
		}
		UploadManager.getInstance(activity).startUpload(uploadItems);
		Toast.makeText(activity, activity.getString(0x7f090251), Toast.LENGTH_LONG).show();
		popup.hide();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, 1000);
	}
}
