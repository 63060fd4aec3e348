package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import java.util.ArrayList;

/**
 * A photo tap in the older photo picker (UploadPhotoActivity): toggles the photo in the selection
 * and shows the upload bar with the count, or hides it when nothing is selected.
 */
public class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final UploadPhotoActivity activity;

	public PhotoItemClickListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String path = (String) UploadPhotoActivity.getPhotoAdapter(activity).getItem(position);
		ArrayList selected = UploadPhotoActivity.getSelectedPhotos(activity);
		if (!selected.remove(path)) {
			selected.add(path);
		}
		UploadPhotoActivity.getPhotoAdapter(activity).notifyDataSetChanged();
		UploadBar popup = UploadPhotoActivity.getPopup(activity);
		if (selected.size() > 0) {
			popup.setCount(selected.size());
			popup.show();
		} else if (popup.isVisible()) {
			popup.hide();
		}
	}
}
