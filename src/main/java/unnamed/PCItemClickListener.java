package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.FileViewActivity;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.fragment.PCFragment;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.model.FileInfo;

/**
 * A row of the PC tab: a file opens in FileViewActivity, a folder or disk in FileListActivity
 * (type 3, the system disk, read-only), the upload tile opens the upload picker for the PC's
 * desktop.
 */
public class PCItemClickListener implements AdapterView.OnItemClickListener {
	final PCFragment fragment;

	public PCItemClickListener(PCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileInfo info = (FileInfo) PCFragment.getDirItems(fragment).get(position);
		if (info.type == -1) {
			LumoInfo lumoInfo = WatchServiceMgr.getInstance().getLumoInfo();
			UploadFragmentActivity.startUpload(fragment.getActivity(), lumoInfo == null ? "" : lumoInfo.desktop_dir);
		} else if (info.type == 0) {
			FileViewActivity.launch(fragment.getActivity(), info, true);
		} else {
			FileListActivity.start(fragment.getActivity(), info, info.type == 3);
		}
	}
}
