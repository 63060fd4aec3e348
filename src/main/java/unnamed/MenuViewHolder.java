/*
 * Caches a menu row's title and icon views for MenuAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuViewHolder {
	final MenuAdapter owner;
	TextView title;
	ImageView icon;

	public MenuViewHolder(MenuAdapter owner) {
		this.owner = owner;
	}
}
