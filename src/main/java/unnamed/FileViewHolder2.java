/*
 * Caches the icon, name, detail, checkbox and checkbox-layout views of one FileListAdapter2 row so
 * recycled rows skip the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FileViewHolder2 {
	final FileListAdapter2 owner;
	ImageView checkBox;
	ImageView icon;
	TextView nameView;
	TextView detailView;
	RelativeLayout checkLayout;
	boolean checked;

	public FileViewHolder2(FileListAdapter2 owner) {
		this.owner = owner;
		this.checked = false;
	}

	public ImageView getCheckBox() {
		return this.checkBox;
	}
}
