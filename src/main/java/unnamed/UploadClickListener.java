/*
 * Turns the current file selection into upload items and hands them off. onClick reads the
 * selected paths from the fragment's adapter and builds one UploadItem per path, targeting the
 * fragment's desktopDir. It passes the list to the fragment's file scanner, shows a toast and
 * hides the path navigator. It then finishes the activity one second later through FinishRunnable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

import java.util.ArrayList;

public class UploadClickListener implements View.OnClickListener {
	final UploadFileFragment fragment;

	public UploadClickListener(UploadFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ArrayList paths = UploadFileFragment.getAdapter(fragment).getSelectedPaths();
		ArrayList uploadItems = new ArrayList();
		int i = 0;
		while (i < paths.size()) {
			UploadItem item = new UploadItem();
			item.app = "";
			item.filePath = ((String) paths.get(i));
			// The target keeps only the file part of the source path. With desktopDir d, the
			// target is d/ followed by whatever FileDisplayUtils.getFileName returns for that
			// path.
			item.targetPath = fragment.desktopDir + "/"
					+ FileDisplayUtils.getFileName(((String) paths.get(i)));
			item.showNotification = true;
			item.pendingAction = "com.qihoo.wifi.aciton.UPLOAD_NOTIFICATION_PENDING";
			uploadItems.add(item);
			++i;
		}

		UploadFileFragment.getFileScanner(fragment).showItems(uploadItems);
		Toast.makeText(WifiApp.getContext(), fragment.getString(0x7f090251), Toast.LENGTH_LONG).show();
		UploadFileFragment.getPathNavigator(fragment).hide();
		new Handler().postDelayed(new FinishRunnable(this), 1000);
	}
}
