/*
 * Caches a grid cell's child views so that getView looks them up only once per inflated cell.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

class ViewHolder {
   ImageView checkImage;
   View shadowView;
   ImageView imageView;
   ImageView overlayView;
   View hiddenView;
}
