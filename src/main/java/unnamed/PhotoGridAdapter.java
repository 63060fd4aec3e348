package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import java.util.ArrayList;

/**
 * The photo grid of one album in the older photo picker (UploadPhotoActivity). The selection is
 * the activity's list of selected paths; a selected cell is shown selected.
 */
public class PhotoGridAdapter extends BaseAdapter {
	final UploadPhotoActivity activity;
	private Context context;
	private ArrayList photos = new ArrayList();

	public PhotoGridAdapter(UploadPhotoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/** Shows the given photo paths. */
	public void setData(ArrayList photos) {
		this.photos = photos;
		this.notifyDataSetChanged();
	}

	/** Drops the whole selection. */
	public void resetSelection() {
		UploadPhotoActivity.getSelectedPhotos(activity).clear();
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return photos.size();
	}

	public Object getItem(int position) {
		return photos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
		String path = (String) photos.get(position);
		ImageLoaderHelper.getInstance().display(view, "file://" + path);
		view.setSelected(UploadPhotoActivity.getSelectedPhotos(activity).contains(path));
		return view;
	}
}
