package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.lumo.activity.UploadPhotoActivity;

import java.util.ArrayList;

/**
 * The album list of the older photo picker (UploadPhotoActivity): one row per album name, with
 * the number of its photos, e.g. "Camera (3)".
 */
public class FolderListAdapter extends BaseAdapter {
	final UploadPhotoActivity activity;
	private LayoutInflater inflater;
	private ArrayList albums = new ArrayList();

	public FolderListAdapter(UploadPhotoActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/** Shows the given album names. */
	public void setData(ArrayList albums) {
		this.albums = albums;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return albums.size();
	}

	public Object getItem(int position) {
		return albums.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		String album = (String) albums.get(position);
		int count = ((ArrayList) UploadPhotoActivity.getPhotoMap(activity).get(album)).size();
		((TextView) convertView.findViewById(android.R.id.text1)).setText(album + " (" + count + ")");
		return convertView;
	}
}
