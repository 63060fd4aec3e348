package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import java.util.ArrayList;

/**
 * An album tap in the older photo picker (UploadPhotoActivity): the list gives way to the grid of
 * that album's photos, and the title shows the album's name.
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final UploadPhotoActivity activity;

	public AlbumItemClickListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String album = (String) UploadPhotoActivity.getFolderAdapter(activity).getItem(position);
		UploadPhotoActivity.getPhotoAdapter(activity).setData((ArrayList) UploadPhotoActivity.getPhotoMap(activity).get(album));
		UploadPhotoActivity.getFolderList(activity).setVisibility(View.GONE);
		UploadPhotoActivity.getPhotoGrid(activity).setVisibility(View.VISIBLE);
		activity.titleView.setText(album);
	}
}
