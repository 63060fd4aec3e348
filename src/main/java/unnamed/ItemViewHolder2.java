/*
 * Caches one grid row's child views for ItemListAdapter2.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder2 {
	ImageView thumbnail;
	ImageView selectIcon;
	TextView nameText;
	TextView dateText;

	ItemViewHolder2() {
	}
}
