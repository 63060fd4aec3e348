package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views so a recycled row in ItemListAdapter skips findViewById; it lives in
 * the row's tag.
 */
class ItemViewHolder {
    View rootView;
    TextView badgeText;
    ImageView iconView;
    ImageView statusIcon;
    TextView nameText;
    View checkView;
    TextView countText;

    ItemViewHolder() {
        super();
    }
}
