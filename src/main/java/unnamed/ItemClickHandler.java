/*
 * Forwards check-button clicks from grid cells to the adapter's ItemClickListener2. Position and
 * image view come from the ItemTag on the clicked view.
 */
package unnamed;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
   final ImageGridAdapter adapter;

   ItemClickHandler(ImageGridAdapter adapter) {
      this.adapter = adapter;
   }

   public void onClick(View v) {
      if (null != adapter.itemClickListener) {
         ItemTag tag = (ItemTag)v.getTag();
         adapter.itemClickListener.onItemClick2(tag.position, tag.itemView);
      }
   }
}
