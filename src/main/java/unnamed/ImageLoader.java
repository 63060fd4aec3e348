package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.qihoo.wifi.upload.cache.AsyncTask;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads thumbnails of local media (the media store's thumbnails, else the file decoded down to the
 * item's thumbnail size) off the main thread and keeps them in memory caches: one for grid and
 * video thumbnails ("thumbs"), one for album covers ("picture").
 */
public class ImageLoader {
    private static final int FADE_IN_TIME = 200;

    private final Context context;
    private final Resources resources;
    private LruCache<String, Bitmap> thumbCache;
    private LruCache<String, Bitmap> listCache;
    private Bitmap loadingBitmap;
    private boolean fadeInBitmap = true;
    /** The key each view was last asked to show; a finished load only fills a view still waiting for it. */
    private final Map<ImageView, String> pendingKeys = new WeakHashMap<ImageView, String>();
    private final Object pauseLock = new Object();
    private boolean pauseWork = false;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resources = context.getResources();
    }

    /** Creates the memory cache for grid and video thumbnails. */
    public void addImageCache(FragmentManager fragmentManager, ImageCacheConfig config) {
        thumbCache = newCache(config);
    }

    /** Creates the memory cache for album covers. */
    public void addListImageCache(FragmentManager fragmentManager, ImageCacheConfig config) {
        listCache = newCache(config);
    }

    private static LruCache<String, Bitmap> newCache(ImageCacheConfig config) {
        return new LruCache<String, Bitmap>(config.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getRowBytes() * value.getHeight() / 1024);
            }
        };
    }

    /** With true, a loaded thumbnail fades in over the placeholder. */
    public void setImageFadeIn(boolean fadeIn) {
        this.fadeInBitmap = fadeIn;
    }

    /** The image shown while a thumbnail loads when display gets no placeholder of its own. */
    public void setLoadingImage(int resId) {
        this.loadingBitmap = BitmapFactory.decodeResource(resources, resId);
    }

    /** While true, loads wait (used during a fling); false lets them go on. */
    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * Shows the item's thumbnail in the view: at once from memory, else the placeholder (or the
     * loading image) until a background load finishes.
     */
    public void display(MediaItem item, ImageView view, Bitmap placeholder) {
        String key = keyOf(item);
        Bitmap cached = cacheFor(item) != null ? cacheFor(item).get(key) : null;
        synchronized (pendingKeys) {
            pendingKeys.put(view, key);
        }
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        Bitmap shown = placeholder != null ? placeholder : loadingBitmap;
        if (shown != null) {
            view.setImageBitmap(shown);
        } else {
            view.setImageDrawable(null);
        }
        new ThumbTask(item, view).executeOnExecutor(AsyncTask.DUAL_THREAD_EXECUTOR);
    }

    /** Loads the thumbnail of a newly selected item into memory, so lists of the upload show it at once. */
    public void addTask(MediaItem item, UploadTask task) {
        String key = keyOf(item);
        LruCache<String, Bitmap> cache = cacheFor(item);
        if (cache == null || cache.get(key) == null) {
            new ThumbTask(item, null).executeOnExecutor(AsyncTask.DUAL_THREAD_EXECUTOR);
        }
    }

    /** Empties both memory caches. */
    public void release() {
        if (thumbCache != null) {
            thumbCache.evictAll();
        }
        if (listCache != null) {
            listCache.evictAll();
        }
        setPauseWork(false);
    }

    private LruCache<String, Bitmap> cacheFor(MediaItem item) {
        return item.getType() == MediaItem.TYPE_ALBUM ? listCache : thumbCache;
    }

    private static String keyOf(MediaItem item) {
        return item.getType() + ":" + item.getId() + ":" + item.getPath() + ":" + item.getThumbSize();
    }

    /**
     * Reads the thumbnail: for a video the media store's mini thumbnail (else one made from the
     * file), for a picture or album cover its thumbnail file (else the picture) scaled down.
     */
    Bitmap loadThumbnail(MediaItem item) {
        if (item.getType() == MediaItem.TYPE_VIDEO) {
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), item.getId(),
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            if (bitmap == null) {
                bitmap = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
            }
            return bitmap;
        }
        String file = item.getThumbnailPath() != null ? item.getThumbnailPath() : item.getPath();
        return decodeScaled(file, item.getThumbSize(), item.getThumbSize());
    }

    /** Decodes the file with the largest power-of-two sample size that keeps it at least reqWidth x reqHeight. */
    static Bitmap decodeScaled(String file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    private void setImage(ImageView view, Bitmap bitmap) {
        if (fadeInBitmap) {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(resources, bitmap)});
            view.setImageDrawable(td);
            td.startTransition(FADE_IN_TIME);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /** Loads one thumbnail, caches it, and shows it if the view still waits for this item. */
    private class ThumbTask extends AsyncTask<Void, Void, Bitmap> {
        private final MediaItem item;
        private final ImageView view;
        private final String key;

        ThumbTask(MediaItem item, ImageView view) {
            this.item = item;
            this.view = view;
            this.key = keyOf(item);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            synchronized (pauseLock) {
                while (pauseWork && !isCancelled()) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
            }
            Bitmap bitmap = loadThumbnail(item);
            LruCache<String, Bitmap> cache = cacheFor(item);
            if (bitmap != null && cache != null) {
                cache.put(key, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null || view == null) {
                return;
            }
            String wanted;
            synchronized (pendingKeys) {
                wanted = pendingKeys.get(view);
            }
            if (key.equals(wanted)) {
                setImage(view, bitmap);
            }
        }
    }
}
