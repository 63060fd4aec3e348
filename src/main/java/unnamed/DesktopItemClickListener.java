package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.DesktopActivity;
import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.FileViewActivity;
import com.qihoo.wifi.model.FileInfo;

/**
 * A desktop entry: a folder or disk opens in the PC file list, a file opens in the file viewer,
 * which downloads it.
 */
public class DesktopItemClickListener implements AdapterView.OnItemClickListener {
	final DesktopActivity activity;

	public DesktopItemClickListener(DesktopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof FileInfo)) {
			return;
		}
		FileInfo info = (FileInfo) item;
		if (info.type == 1 || info.type == 2 || info.type == 3) {
			FileListActivity.start(activity, info, info.type == 3);
		} else {
			FileViewActivity.launch(activity, info, true);
		}
	}
}
