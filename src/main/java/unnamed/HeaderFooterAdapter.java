package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a list adapter and marks the group's ends: in each row the view with headerId shows only
 * on the first row and the view with footerId only on the last. A change the wrapped adapter
 * reports is passed on to the wrapper's observers.
 */
public class HeaderFooterAdapter extends BaseAdapter {
	private final BaseAdapter adapter;
	private final int headerId;
	private final int footerId;

	public HeaderFooterAdapter(BaseAdapter adapter, int headerId, int footerId) {
		this.adapter = adapter;
		this.headerId = headerId;
		this.footerId = footerId;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	/** The listener is told each time the rows change. */
	public void setListener(DataSetObserver listener) {
		registerDataSetObserver(listener);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = adapter.getView(position, convertView, parent);
		row.findViewById(headerId).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		row.findViewById(footerId).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
		return row;
	}
}
