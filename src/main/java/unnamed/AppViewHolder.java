/*
 * Holds an app row that is built in code as a CommonListRowB2. The click listener is attached once
 * here, and each bind only changes the row's tag and texts.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.row.CommonListRowB2;

class AppViewHolder extends ViewHolder2 {
    final DeviceListAdapter adapter;
    CommonListRowB2 row;

    AppViewHolder(DeviceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.row = (CommonListRowB2) view;
        this.row.setUIRowClickListener(new AppClickListener(this, adapter));
    }
}
