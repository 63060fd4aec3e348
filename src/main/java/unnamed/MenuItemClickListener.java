package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.fragment.MenuFragment;

/**
 * A row of the side menu was tapped.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuFragment fragment;

	public MenuItemClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuFragment.performItemClick(fragment, parent, view, position, id);
	}
}
