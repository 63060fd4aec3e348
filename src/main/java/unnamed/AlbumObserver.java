/*
 * Reloads the picture fragment's current listing, albums or images, whenever the observed media
 * content changes; any other view type is left alone.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.qihoo.wifi.upload.fragment.picture.PictureFragment;

public class AlbumObserver extends ContentObserver {
   final PictureFragment fragment;

   public AlbumObserver(PictureFragment albumFragment, Handler handler) {
      super(handler);
      fragment = albumFragment;
   }

   @Override
   public void onChange(boolean selfChange) {
      // The selfChange flag is ignored, so every notification triggers a reload of whichever view
      // is showing.
      if (fragment.viewType == PictureFragment.ViewType.Album_Type) {
         PictureFragment.loadAlbums(fragment);
      } else if (fragment.viewType == PictureFragment.ViewType.Image_Type) {
         PictureFragment.loadImages(fragment);
      }
   }
}
