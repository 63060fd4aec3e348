package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Settings of one thumbnail cache of ImageLoader: its name, memory share and the format bitmaps
 * are compressed with when written out.
 */
public class ImageCacheConfig {
    public final String name;
    /** Memory cache size in kilobytes; 5 MB until setMemCacheSizePercent is called. */
    public int memCacheSize = 5 * 1024;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int compressQuality = 70;

    public ImageCacheConfig(Context context, String name) {
        this.name = name;
    }

    /**
     * Sizes the memory cache as this share of the VM's maximum heap.
     */
    public void setMemCacheSizePercent(float percent) {
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}
