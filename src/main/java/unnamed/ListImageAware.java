/*
 * Image target for list thumbnails. Passing false as the second argument tells ImageViewAware not
 * to check the view's actual size.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

class ListImageAware extends ImageViewAware {
    final ItemListAdapter3 adapter;

    ListImageAware(ItemListAdapter3 adapter, ImageView imageView) {
        super(imageView, false);
        this.adapter = adapter;
    }
}
