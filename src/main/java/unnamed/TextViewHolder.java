/*
 * Views of a UrlRecord row; getView binds subtitleText to the layout's status view.
 */
package unnamed;

import android.widget.TextView;

import com.qihoo.wifi.view.CheckedImageView;

public class TextViewHolder {
    TextView titleText;
    TextView subtitleText;
    CheckedImageView checkBox;
    final ItemListAdapter3 adapter;

    public TextViewHolder(ItemListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
