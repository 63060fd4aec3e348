/*
 * Per-row holder for SelectFolderAdapter that caches a row's icon, name and check views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder3
{
	final SelectFolderAdapter adapter;

	ImageView icon;

	TextView nameView;

	ImageView checkView;

	ItemViewHolder3(SelectFolderAdapter adapter)
	{
		this.adapter = adapter;
	}
}
