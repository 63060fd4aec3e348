/*
 * Drives paged image loading from the scroll position. It requests the next page when the view
 * nears the end and toggles the fragment's load-enabled flag.
 */
package unnamed;

import android.widget.AbsListView;

import com.qihoo.wifi.upload.fragment.picture.PictureFragment;

public class PictureScrollListener implements AbsListView.OnScrollListener {

   final PictureFragment fragment;

   public PictureScrollListener(PictureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(AbsListView absListView, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (totalItemCount > 0) {
         if ((firstVisibleItem + visibleItemCount) < totalItemCount) {
            PictureFragment.setLoadEnabled(fragment, true);
         }

         // Loading is disabled only at the very end, when no more images exist and more than 20
         // items are shown.
         if ((firstVisibleItem + visibleItemCount) >= (totalItemCount) && !PictureFragment.hasMoreImages(fragment) && PictureFragment.isLoadEnabled(fragment) && totalItemCount > 20) {
            PictureFragment.setLoadEnabled(fragment, false);
         }

         // With 100 items, first 75 and 6 visible, 81 >= 80 triggers loadImages. This check runs
         // on every scroll event inside that zone.
         if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 20) && PictureFragment.hasMoreImages(fragment)) {
            PictureFragment.loadImages(fragment);
         }
      }
   }
}
