package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.wifi.R;

import java.util.ArrayList;

/**
 * Rows of the frame's side menu (MenuFragment): my Wi-Fi (type 7), upload (8), introduction (0),
 * help (5), settings (1), feedback (2), about (4). Each row shows the title and, if set, the
 * subtitle.
 */
public class SideMenuAdapter extends BaseAdapter {
	private final ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	private final LayoutInflater inflater;

	public SideMenuAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		items.add(new MenuItem(7, 0, R.drawable.action_icon_online, context.getString(R.string.frame_menu_wifi)));
		items.add(new MenuItem(8, 0, R.drawable.action_icon_online, context.getString(R.string.frame_menu_upload)));
		items.add(new MenuItem(0, 0, R.drawable.action_icon_online, context.getString(R.string.frame_menu_introduce)));
		items.add(new MenuItem(5, 0, R.drawable.action_icon_online, context.getString(R.string.menu_help)));
		items.add(new MenuItem(1, 0, R.drawable.action_icon_online, context.getString(R.string.frame_menu_setting)));
		items.add(new MenuItem(2, 0, R.drawable.action_icon_online, context.getString(R.string.frame_menu_feedback)));
		items.add(new MenuItem(4, 0, R.drawable.action_icon_online, context.getString(R.string.frame_menu_about)));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MenuItem getMenuItem(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frame_menu_item, parent, false);
		}
		MenuItem item = items.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.iconRes);
		((TextView) convertView.findViewById(R.id.title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.subtitle)).setText(item.subtitle);
		return convertView;
	}
}
