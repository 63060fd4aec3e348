/*
 * Runs on the UI thread to show a bitmap fetched by a ThumbnailLoader in that loader's image view,
 * unless the loader's activity is finishing.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapUpdater implements Runnable {
    final ThumbnailLoader loader;
    final Bitmap bitmap;

    BitmapUpdater(ThumbnailLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!loader.activity.isFinishing()) {
            loader.imageView.setImageBitmap(bitmap);
        }
    }
}
