/*
 * Receives an icon's window position, size and drawable when UploadTaskAdapter selects an item.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageFlyListener {
   void onImageFly(int x, int y, int width, int height, Drawable drawable);
}
