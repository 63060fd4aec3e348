/*
 * Holder for header rows. The view under the fixed numeric id is the TextView that receives the
 * ValueHolder's value.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class TitleViewHolder extends ViewHolder2 {
    final DeviceListAdapter adapter;
    TextView title;

    TitleViewHolder(DeviceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (TextView) view.findViewById(2131230891);
    }
}
