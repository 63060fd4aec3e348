/*
 * Turns a tap on a row's check view into onSelect or onDeselect for the adapter's
 * SelectionListener, choosing by whether the view is currently selected.
 */
package unnamed;

import android.view.View;

class SelectionClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    SelectionClickListener(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Long id that ItemListAdapter.getView sets on the check view.
        long id = ((Long) v.getTag()).longValue();
        SelectionListener callback = this.adapter.callback;
        if (v.isSelected()) {
            callback.onDeselect(id);
        } else {
            callback.onSelect(id);
        }
    }
}
