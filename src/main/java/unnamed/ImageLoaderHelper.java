package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.qihoo.wifi.appkit.imageloader.core.assist.QueueProcessingType;

import java.util.HashMap;

public class ImageLoaderHelper {
    private static ImageLoaderHelper instance = null;
    public ImageLoader imageLoader;
    public ImageLoader thumbLoader;
    private DisplayOptions plainOptions;
    private DisplayOptions displayOptions;
    private Context context;
    private DisplayOptions thumbOptions;
    private DisplayOptions rawOptions;
    private DisplayOptions listOptions;
    private String cachePath;

    public static ImageLoaderHelper getInstance() {
        return ImageLoaderHolder.holder;
    }

    public ImageLoaderHelper(Context context, String cachePath) {
        this.context = context;
        this.cachePath = cachePath;
        this.imageLoader = ImageLoader.getInstance();
        this.thumbLoader = ImageLoader.getThumbInstance();

        LoaderConfig thumbConfig = new LoaderConfigBuilder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .cacheDefaults()
                .maxImageSize(240, 240)
                .compressedImageSize(240, 240, Bitmap.CompressFormat.JPEG, 100, null)
                .diskCache(new DiskCacheFactory())
                .queueOrder(QueueProcessingType.LIFO)
                .diskCacheDir(cachePath)
                .build();
        thumbLoader.init(thumbConfig);


        LoaderConfig config = new LoaderConfigBuilder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .cacheDefaults()
                .fileNameGenerator(new FileNameGenerator())
                .queueOrder(QueueProcessingType.LIFO)
                .diskCacheDir(cachePath)
                .build();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            int max = 4 * 1024 * 1024;
            config = new LoaderConfigBuilder(context)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .cacheDefaults()
                    .memoryCache(new MemoryCache(max))
                    .memoryCacheSize(max)
                    .maxImageSize(480, 480)
                    .fileNameGenerator(new FileNameGenerator())
                    .queueOrder(QueueProcessingType.LIFO)
                    .diskCacheDir(cachePath)
                    .build();
        }

        imageLoader.init(config);


        displayOptions = new DisplayOptionsBuilder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExif(true)
                .build();

        plainOptions = new DisplayOptionsBuilder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExif(false)
                .build();

        thumbOptions = new DisplayOptionsBuilder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetView(true)
                .considerExif(true)
                .build();

        rawOptions = new DisplayOptionsBuilder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExif(true)
                .build();

        listOptions = new DisplayOptionsBuilder()
                .showImageOnFail(2131165244)
                .showImageOnLoading(2131165244)
                .showImageForEmptyUri(2131165385)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExif(true)
                .displayer(new FadeDisplayer(300))
                .build();

    }

    public void display(ImageView view, String uri) {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        displayOptions.extraHeaders(extraHeaders);
        imageLoader.display(uri, view, displayOptions);
    }

    public void displayThumb(ImageView view, String uri) {
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        thumbOptions.extraHeaders(extraHeaders);

        thumbLoader.display(uri, view, thumbOptions);
    }

    public void display(ImageView view, String uri, ImageLoadingAdapter imageLoadingListener) {
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        listOptions.extraHeaders(extraHeaders);
        imageLoader.display(uri, view, listOptions, imageLoadingListener);
    }

    public Bitmap loadBitmap(String uri) {
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("UA", ClientInfoHeader.create(context, WatchServiceMgr.getInstance().getLumo()).toString());
        listOptions.extraHeaders(extraHeaders);
        return imageLoader.loadImageSync(uri, listOptions);
    }

}
