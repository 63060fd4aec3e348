package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.wifi.fragment.PCFragment;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * Rows of the PC tab's directory list: one line per entry, the label for disks that have one,
 * else the name. The list shown is the fragment's current one.
 */
public class DirListAdapter extends BaseAdapter {
	final PCFragment fragment;
	private final LayoutInflater inflater;

	public DirListAdapter(PCFragment fragment, Context context, ArrayList items) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return PCFragment.getDirItems(fragment).size();
	}

	@Override
	public Object getItem(int position) {
		return PCFragment.getDirItems(fragment).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		FileInfo info = (FileInfo) getItem(position);
		boolean labelled = info.type >= 2 && info.label != null && info.label.length() > 0;
		((TextView) convertView.findViewById(android.R.id.text1)).setText(labelled ? info.label : info.name);
		return convertView;
	}
}
