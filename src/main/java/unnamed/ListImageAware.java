package unnamed;

import android.widget.ImageView;

class ListImageAware extends tf {
    final ItemListAdapter3 adapter;

    ListImageAware(ItemListAdapter3 adapter, ImageView imageView) {
        super(imageView, false);
        this.adapter = adapter;
    }
}
