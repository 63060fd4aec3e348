/*
 * Caches the child views of one file-list row, so FileListAdapter.getView can rebind a recycled
 * row without calling findViewById again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {
    ImageView icon;
    TextView nameView;
    TextView sizeView;
    ImageView folderArrow;
    ImageView checkBox;
    final FileListAdapter adapter;

    FileViewHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
