/*
 * Handles a row's check click. Only in edit mode does it flip the done flag of the record at the
 * captured position, report the new state to the adapter's listener and refresh the list.
 */
package unnamed;

import android.view.View;

class ItemClickListener3 implements View.OnClickListener {
    final ItemListAdapter3 adapter;
    final int position;

    ItemClickListener3(ItemListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            SortableItem entry = (SortableItem) adapter.getItem(position);
            entry.setDone(!entry.isDone());
            if (adapter.listener != null) {
                adapter.listener.onCheckedChanged(entry.isDone());
            }
            adapter.notifyDataSetChanged();
        }
    }

}
