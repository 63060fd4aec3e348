/*
 * Holds the views of a viewTypeFileSmall row. getView fills them at inflation and reads the holder
 * back from the row tag.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.wifi.view.CheckedImageView;

public class TaskViewHolder {
    TextView titleText;
    TextView statusText;
    CheckedImageView checkBox;
    ProgressBar progressBar;
    final ItemListAdapter3 adapter;

    public TaskViewHolder(ItemListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
