package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.qihoo.lumo.activity.UploadFileActivity;
import com.qihoo.wifi.model.FileInfo;

/**
 * Row taps of the older upload picker (UploadFileActivity), as FileItemClickListener does for
 * UploadFileFragment: a file (type 0) toggles its selection and shows the upload bar with the
 * count; a folder clears the selection and is opened.
 */
public class FilePickItemClickListener implements AdapterView.OnItemClickListener {
	final UploadFileActivity activity;

	public FilePickItemClickListener(UploadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FilePickAdapter adapter = UploadFileActivity.getAdapter(activity);
		UploadBar popup = UploadFileActivity.getPopup(activity);
		FileInfo fileInfo = adapter.getFileInfo(position);
		if (fileInfo.type == 0) {
			boolean select = !adapter.isSelected(position);
			adapter.setSelected(position, select);
			((ImageView) view.findViewById(R.id.checkbox)).setImageResource(select ? 0x7f0201a3 : 0x7f0201a0);
			int count = adapter.getSelectedPaths().size();
			if (count > 0) {
				popup.setCount(count);
				popup.show();
			} else if (popup.isVisible()) {
				popup.hide();
			}
		} else {
			adapter.clearSelection();
			if (popup.isVisible()) {
				popup.hide();
			}
			UploadFileActivity.browseTo(activity, fileInfo.path);
		}
	}
}
