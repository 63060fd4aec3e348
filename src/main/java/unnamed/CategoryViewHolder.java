/*
 * Caches one category row's child views for reuse by CategoryAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder {
	final CategoryAdapter owner;
	TextView countView;
	TextView titleView;
	ImageView iconView;

	public CategoryViewHolder(CategoryAdapter owner) {
		this.owner = owner;
	}
}
