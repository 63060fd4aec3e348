/*
 * Plain holder for a bitmap, a drawable and int flags, which callers fill in directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class DrawableHolder {
    public Bitmap bitmap;
    public BitmapDrawable drawable;
    public int flags;

    private DrawableHolder() {
    }

    public DrawableHolder(HolderAccess access) {
        this();
    }
}
