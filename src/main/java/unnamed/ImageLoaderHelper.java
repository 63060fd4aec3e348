/*
 * Wraps Universal Image Loader with two loaders: the shared one for full-size images and a second
 * one for thumbnails capped at 240 pixels. Both download through HeaderImageDownloader into the
 * same cache folder named by cachePath. The constructor builds both configurations and the option
 * sets once. Each display or load call then attaches a UA header built from the current Lumo and
 * picks a loader and options. Callers reach the helper through getInstance, which goes via
 * ImageLoaderHolder, and init can replace it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashMap;

public class ImageLoaderHelper {
    private static ImageLoaderHelper instance = null;
    /**
     * The library's shared ImageLoader singleton, used for full-size images.
     */
    public ImageLoader imageLoader;
    /**
     * An anonymous subclass is used to get a second loader instance beside the singleton, so
     * thumbnails get their own configuration and task queue.
     */
    public ImageLoader thumbLoader;
    private DisplayImageOptions plainOptions;
    private DisplayImageOptions displayOptions;
    private Context context;
    private DisplayImageOptions thumbOptions;
    private DisplayImageOptions rawOptions;
    private DisplayImageOptions listOptions;
    private String cachePath;

    public static ImageLoaderHelper getInstance() {
        return ImageLoaderHolder.get();
    }

    /**
     * Sets up the shared loader with its disk cache under cachePath (relative to external storage),
     * as the older Application does at start; without it the first getInstance() sets it up.
     */
    public static void init(Context context, String cachePath) {
        // Overwrites the holder, so a later getInstance() returns this helper rather than the
        // default one.
        ImageLoaderHolder.holder = new ImageLoaderHelper(context, cachePath);
    }

    public ImageLoaderHelper(Context context, String cachePath) {
        this.context = context;
        this.cachePath = cachePath;
        this.imageLoader = ImageLoader.getInstance();
        this.thumbLoader = new ImageLoader() { };

        // Thumbnail configuration uses three threads one step below normal priority and serves the
        // newest request first (LIFO). Images are capped at 240x240 both in memory and when
        // written to disk, and only one size of each image is kept in memory. No file name
        // generator is given.
        ImageLoaderConfiguration thumbConfig = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(240, 240)
                .diskCacheExtraOptions(240, 240, null)
                .imageDownloader(new HeaderImageDownloader(context))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cachePath)))
                .build();
        thumbLoader.init(thumbConfig);


        // The full-size cache names its files by MD5 so they never clash with the thumbnails
        // stored in the same folder under hash-code names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .imageDownloader(new HeaderImageDownloader(context))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cachePath), null, new Md5FileNameGenerator()))
                .build();

        // On API 10 and below the config is rebuilt with a fixed LRU memory cache of 4 * 1024 *
        // 1024 = 4194304 bytes and a 480x480 memory size cap. Everything else matches the config
        // above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            int max = 4 * 1024 * 1024;
            config = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(max))
                    .memoryCacheExtraOptions(480, 480)
                    .imageDownloader(new HeaderImageDownloader(context))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cachePath), null, new Md5FileNameGenerator()))
                    .build();
        }

        // Configures the shared singleton; the option sets below only take effect through the
        // display and load methods.
        imageLoader.init(config);


        // Used by display(view, uri): transparent while loading and for empty URIs, cached in
        // memory and on disk, and oriented by EXIF data.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Base for displayUncached: memory cache on, disk cache off, EXIF ignored; displayUncached
        // also switches memory caching off.
        plainOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(false)
                .build();

        // Like displayOptions, but the view is cleared before each load, so a reused view does not
        // keep showing its previous image meanwhile.
        thumbOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .build();

        rawOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Used by the listener overload and loadBitmap: fixed drawable resources are shown on
        // failure, while loading and for empty URIs, and images fade in over 300 ms.
        listOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(2131165244)
                .showImageOnLoading(2131165244)
                .showImageForEmptyUri(2131165385)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

    }

    /**
     * Each call builds a fresh header map, so the UA value reflects the Lumo held by
     * WatchServiceMgr at call time; withHeaders combines it with the options for this request.
     */
    public void display(ImageView view, String uri) {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        imageLoader.displayImage(uri, view, HeaderImageDownloader.withHeaders(displayOptions, extraHeaders));
    }

    /**
     * Same header handling, but goes through the thumbnail loader, so the image is capped at
     * 240x240 and uses that loader's disk naming.
     */
    public void displayThumb(ImageView view, String uri) {
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        thumbLoader.displayImage(uri, view, HeaderImageDownloader.withHeaders(thumbOptions, extraHeaders));
    }

    /**
     * Uses listOptions and forwards the listener, which receives the start, failure, completion or
     * cancel events for this load.
     */
    public void display(ImageView view, String uri, ImageLoadingListener imageLoadingListener) {
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        imageLoader.displayImage(uri, view, HeaderImageDownloader.withHeaders(listOptions, extraHeaders), imageLoadingListener);
    }

    /** Shows the image without keeping it in the memory or disk cache (each capture is new). */
    public void displayUncached(ImageView view, String uri) {
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        // cloneFrom copies plainOptions into a new builder, so the shared instance keeps memory
        // caching on.
        DisplayImageOptions uncached = new DisplayImageOptions.Builder().cloneFrom(plainOptions).cacheInMemory(false).build();
        imageLoader.displayImage(uri, view, HeaderImageDownloader.withHeaders(uncached, extraHeaders));
    }

    /**
     * Blocks the caller until the image is loaded and decoded; with listOptions it also uses the
     * memory and disk caches.
     */
    public Bitmap loadBitmap(String uri) {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        return imageLoader.loadImageSync(uri, HeaderImageDownloader.withHeaders(listOptions, extraHeaders));
    }

}
