/*
 * Supplies list rows for a menu, each showing a MenuItem's title and icon, and reuses views
 * through a MenuViewHolder stored in the view tag. createDefaultMenu builds a fixed set of five
 * items from resource ids and strings and wraps them in an adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
	private ArrayList<MenuItem> items;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Keeps the given list by reference, replacing the empty list made just before it; a null list
	 * gives a count of zero.
	 */
	public MenuAdapter(Context context, ArrayList<MenuItem> items) {
		this.items = new ArrayList<>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Items are added in a fixed order that becomes their row order. Titles come from
	 * context.getString, so they follow the app's current resources.
	 */
	static public MenuAdapter createDefaultMenu(Context context) {
		ArrayList<MenuItem> items = new ArrayList<>();
		items.add(new MenuItem(32773, 0, 2130838214, context.getString(2131296525)));
		items.add(new MenuItem(32772, 0, 2130838215, context.getString(2131296522)));
		items.add(new MenuItem(32769, 0, 2130838211, context.getString(2131296524)));
		items.add(new MenuItem(32770, 0, 2130838213, context.getString(2131296523)));
		items.add(new MenuItem(32771, 0, 2130838216, context.getString(2131296515)));

		return  new MenuAdapter(context, items);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return null == this.items ? 0 : this.items.size();
	}

	/**
	 * Typed access for callers. getItem delegates here, so both throw for positions outside the
	 * list.
	 */
	public MenuItem getMenuItem(int position) {
		return this.items.get(position);
	}

	public Object getItem(int position) {
		return this.getMenuItem(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItem item = this.items.get(position);
		MenuViewHolder holder;
		// A row is inflated and tagged with a new holder only when no recycled view is offered.
		if (convertView == null) {
			convertView = this.inflater.inflate(2130903155, (ViewGroup) null);
			holder = new MenuViewHolder(this);
			holder.title = (TextView) convertView.findViewById(2131231108);
			holder.icon = (ImageView) convertView.findViewById(2131230934);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		holder.title.setText(item.title);
		holder.icon.setImageResource(item.iconRes);
		return convertView;
	}
}
