package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * The file list of the older upload picker (com.qihoo.lumo.activity.UploadFileActivity): the rows
 * of FileListAdapter without its fragment; selection is kept by row position.
 */
public class FilePickAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	private SparseBooleanArray selected = new SparseBooleanArray();

	public FilePickAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/** Shows the given FileInfo list; selections are kept until clearSelection. */
	public void setData(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public boolean isSelected(int pos) {
		return this.selected.get(pos);
	}

	public void setSelected(int pos, boolean value) {
		this.selected.put(pos, value);
	}

	/** Paths of the selected rows, in list order. */
	public ArrayList getSelectedPaths() {
		ArrayList ret = new ArrayList();
		for (int i = 0; i < this.items.size(); ++i) {
			if (this.selected.get(i)) {
				ret.add(((FileInfo) this.items.get(i)).path);
			}
		}
		return ret;
	}

	public void clearSelection() {
		this.selected.clear();
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.getFileInfo(position);
	}

	public FileInfo getFileInfo(int position) {
		return (FileInfo) this.items.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.layout_7f030099, null);
		}
		FileInfo info = (FileInfo) this.items.get(position);
		((TextView) convertView.findViewById(R.id.id_7f080184)).setText(info.name);
		TextView sizeView = (TextView) convertView.findViewById(R.id.id_7f08018c);
		sizeView.setText(StringUtils.formatSize(info.size));
		((ImageView) convertView.findViewById(R.id.id_7f0800d6)).setImageResource(FileTypes.getFileIcon(info));
		ImageView arrow = (ImageView) convertView.findViewById(R.id.id_7f08018b);
		ImageView checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
		if (info.type == 0) {
			arrow.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
			sizeView.setVisibility(View.VISIBLE);
			checkBox.setImageResource(this.selected.get(position) ? 0x7f0201a3 : 0x7f0201a0);
		} else {
			arrow.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
			sizeView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
