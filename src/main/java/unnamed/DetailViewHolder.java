/*
 * Caches the views of one viewTypeFileError row. ItemListAdapter3.getView creates it, fills the
 * fields after construction and keeps it in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.wifi.view.CheckedImageView;

public class DetailViewHolder {
    ImageView thumbnail;
    TextView titleText;
    TextView subtitleText;
    TextView statusText;
    CheckedImageView checkBox;
    ProgressBar progressBar;
    final ItemListAdapter3 adapter;

    public DetailViewHolder(ItemListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
