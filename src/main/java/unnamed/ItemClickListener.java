/*
 * Click handler for a row's speed icon: it reads the clicked view's TransferRecord tag and opens
 * the adapter's speed menu unless the record's count is 1.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

  final ItemHolder holder;
    final DeviceListAdapter adapter;

    ItemClickListener(ItemHolder holder, DeviceListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
      if (((TransferRecord) v.getTag()).count != 1) {
        holder.adapter.showSpeedMenu(v);
      }
    }
  }
