/*
 * Data holder for one media store file; ApkFileFinder reads its path and dateModified.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class MediaFileItem {

    public String path;
    public long size;
    public long dateModified;
    public Drawable icon = null;
    public boolean selected = false;
    public boolean checked = false;
    public int category;

}
