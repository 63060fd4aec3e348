/*
 * Click handler for one text popup row: it records the row's position as the selection, closes the
 * popup, then notifies the item listener.
 */
package unnamed;

import android.view.View;

class PopupItemClickListener2 implements View.OnClickListener {

    private TextPopupWindow owner;

    private int pos;

    PopupItemClickListener2(TextPopupWindow owner, int pos) {
        this.owner = owner;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {

        owner.selectedIndex = this.pos;
        owner.dismiss();

        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(null, v, this.pos, pos);
        }
    }

}
