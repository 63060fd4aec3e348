/*
 * Shared by viewTypeFileLarge and viewTypeThumbnail rows, which use the same layout. getView fills
 * the fields and binds them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.qihoo.wifi.view.CheckedImageView;

public class ImageViewHolder {
    ImageView thumbnail;
    CheckedImageView checkBox;
    ProgressBar progressBar;
    final ItemListAdapter3 adapter;

    public ImageViewHolder(ItemListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
