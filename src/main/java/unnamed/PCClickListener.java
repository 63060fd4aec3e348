package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.fragment.PCFragment;
import com.qihoo.wifi.lumo.LumoInfo;

/**
 * The PC tab's buttons: clipboard history, photo backup, upload to the PC's desktop, and the
 * download list (header corner). The clipboard, backup and download-list screens are named by
 * class name, as the manifest registers them.
 */
public class PCClickListener implements View.OnClickListener {
	final PCFragment fragment;

	public PCClickListener(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clipboard:
			open("com.qihoo.wifi.activity.ClipboardActivity");
			break;
		case R.id.bakeup:
			open("com.qihoo.wifi.activity.BackupActivity");
			break;
		case R.id.upload:
			LumoInfo info = WatchServiceMgr.getInstance().getLumoInfo();
			UploadFragmentActivity.startUpload(fragment.getActivity(), info == null ? "" : info.desktop_dir);
			break;
		case R.id.headerRightCorner:
			open("com.qihoo.wifi.activity.DownloadListActivity");
			break;
		}
	}

	private void open(String activityClass) {
		fragment.startActivity(new Intent().setClassName(fragment.getActivity(), activityClass));
	}
}
