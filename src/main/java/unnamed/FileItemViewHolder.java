/*
 * Looks up the three child views of one recycler item once and wires the whole item to the
 * adapter's click listener. The listener is read at construction, so setOnItemClickListener must
 * run before any holders are created.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FileItemViewHolder extends ViewHolder2 {
	final FileRecyclerAdapter owner;
	View itemView;
	TextView nameView;
	TextView sizeView;
	ImageView iconView;

	FileItemViewHolder(FileRecyclerAdapter owner, View itemView) {
		super(itemView);
		this.owner = owner;
		this.itemView = itemView;
		this.nameView = (TextView) itemView.findViewById(R.id.file_count);
		this.sizeView = (TextView) itemView.findViewById(R.id.category_title);
		this.iconView = (ImageView) itemView.findViewById(R.id.category_icon);
		itemView.setOnClickListener(owner.itemClickListener);
	}
}
