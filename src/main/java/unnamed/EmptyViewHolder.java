/*
 * Holder for placeholder rows, view type 4, which onBindViewHolder never fills.
 */
package unnamed;

import android.view.View;

class EmptyViewHolder extends ViewHolder2 {
    final DeviceListAdapter adapter;

    public EmptyViewHolder(DeviceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
