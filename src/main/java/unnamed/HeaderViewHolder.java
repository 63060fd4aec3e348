/*
 * Title and check views of a TextRecord row, cached in the row's tag by getView.
 */
package unnamed;

import android.widget.TextView;

import com.qihoo.wifi.view.CheckedImageView;

public class HeaderViewHolder {
    TextView titleText;
    CheckedImageView checkBox;
    final ItemListAdapter3 adapter;

    public HeaderViewHolder(ItemListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
