package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qihoo.wifi.activity.BlackListActivity;

/**
 * The blocked devices: each row shows name and IP; a tap (or its button) unblocks it.
 */
public class BlackListAdapter extends BaseAdapter {
	final BlackListActivity activity;

	public BlackListAdapter(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return BlackListActivity.getDevices(activity).size();
	}

	@Override
	public TransferRecord getItem(int position) {
		return (TransferRecord) BlackListActivity.getDevices(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return ClientsAdapter.rowView(activity, convertView, getItem(position), "解除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new BlackListItemClickListener(activity).onClickFrontView(position);
			}
		});
	}
}
