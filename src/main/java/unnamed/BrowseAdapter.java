/*
 * Adapter for the browse popup's list, showing one row per BrowseItem with an icon and a label. It
 * marks the row whose index matches the popup listener's current filter as selected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.view.BrowsePopup;

import java.util.List;

public class BrowseAdapter extends BaseAdapter{

	final BrowsePopup popup;

	private List items;
	
	private Context context;
	
	public BrowseAdapter(BrowsePopup popup, List items, Context context) {
		this.popup = popup;
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, so every row starts with the select marker in its
		// layout default state.
		View view = View.inflate(context, R.layout.browse_bar_item, null);
		ImageView icon = (ImageView) view.findViewById(R.id.browse_item_icon);
		TextView text = (TextView) view.findViewById(R.id.browse_item_text);

		BrowseItem browseItem = (BrowseItem) items.get(position);

		icon.setImageResource(browseItem.iconRes);
		text.setText(browseItem.label);

		// BrowsePopup resolves the listener's current filter to a list index, and only the row at
		// that index gets the visible select marker.
		if (position == BrowsePopup.indexOfFilter(popup, BrowsePopup.getListener(popup).getFilter())) {
			view.findViewById(R.id.browse_item_select).setVisibility(View.VISIBLE);
		}

		return view;
	}
}
