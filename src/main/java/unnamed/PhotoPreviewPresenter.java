/*
 * Drives a full-screen photo viewer for an activity. It reads a list of photo entries and a start
 * position from the launch intent, sets up the PhotoViewer pager with its adapter, and deletes,
 * shares or saves the photo at the pager's current item. photoUrls, bitmapCache and uiVisible are
 * shared with the adapter, the image-load listener, the tap listener and the delete task.
 * setPhotoViewer must run before initFromIntent, because showPosition uses photoViewer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.qihoo.wifi.appkit.view.PhotoViewer;
import com.qihoo.wifi.model.DownloadItem;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class PhotoPreviewPresenter extends ActivityHolder {

    PhotoViewer photoViewer;

    /**
     * Raw intent entries; resolveUrl turns each into the URL actually loaded.
     */
    ArrayList photoUrls;

    PhotoPagerAdapter pagerAdapter;

    /**
     * Set from the "local" extra; makes bare entries load as local files.
     */
    private boolean localMode;

    PhotoViewerCallback photoListener;

    /**
     * Whether overlay controls are shown; flipped by taps and cleared after a delete.
     */
    boolean uiVisible;

    /**
     * Maps each resolved URL to a SoftReference of its Bitmap; PageImageLoadingListener fills it.
     */
    HashMap bitmapCache = new HashMap();

    ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

    OnPhotoTapListener tapListener = new TogglePhotoTapListener(this);

    public PhotoPreviewPresenter(Activity activity)
    {
        super(activity);
    }


    public void initFromIntent() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = activity.getIntent();
        int pos = intent.getIntExtra("position", 0);
        photoUrls = intent.getStringArrayListExtra("photos");
        // ArrayList.remove(Object) drops the first null entry.
        if (photoUrls.contains(null)) {
            photoUrls.remove(null);
        }
        localMode = intent.getBooleanExtra("local", false);
        showPosition(pos);
        return;
    }

    public void clearListener() {
        photoListener = null;
    }

    public void setPhotoViewer(PhotoViewer viewer)
    {
        photoViewer = viewer;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 40 dp in pixels, rounded to nearest; at density 1.5 that is 60.5, stored as 60.
        int margin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm) + 0.5f);
        photoViewer.setPageMargin(margin);
        photoViewer.setPageMarginDrawable(new ColorDrawable(Color.TRANSPARENT));
        photoViewer.setOnPageChangeListener(pageChangeListener);
    }

    String resolveUrl(String img) {
        // Entries starting with "http" or "file:" are returned unchanged.
        if (img.startsWith("http") || img.startsWith("file:")) {
        } else if (localMode) {
            img = "file:///" + img;
        } else if (img.contains("?ts=")) {
            // Only the file name between the last "/" and the last "?" is encoded; for "dir/a
            // b.jpg?ts=5", the "dir/" prefix and "?ts=5" stay as they are.
            int begin = img.lastIndexOf("/");
            int end = img.lastIndexOf("?");
            String fileName = img.substring(begin + 1, end);
            img = img.substring(0, begin + 1) + UrlUtil.encodeUrl(fileName) + img.substring(end);
            // Other entries are prefixed with the API base from getLumo() and "/pc/".
            img = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + img;
        } else {
            img = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl(img);
        }
        return img;
    }

    public boolean checkCurrentUrl() {
        String img = (String) this.photoUrls.get(this.photoViewer.getCurrentItem());
        if (!img.startsWith("file:") && img.startsWith("http")) {
        }
        return false;
    }

    public void deleteCurrent() {
        // The empty Void array matches the cast in DeleteFileTask.doInBackground.
        new DeleteFileTask(this).execute(new Void[0]);
    }

    public ArrayList getPhotoUrls() {
        return this.photoUrls;
    }

    public void shareCurrent() {
        String url = resolveUrl((String) this.photoUrls.get(this.photoViewer.getCurrentItem()));
        // Sharing uses only the in-memory copy; a bitmap never loaded, cleared or recycled gives
        // an error toast.
        SoftReference cacheBitmap = (SoftReference) this.bitmapCache.get(url);

        Bitmap currentBitmap;
        if (cacheBitmap != null) {
            currentBitmap = (Bitmap) cacheBitmap.get();
        } else {
            currentBitmap = null;
        }

        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            DownloadItem item = new DownloadItem("temp", url, 0L);
            // The bitmap is written as JPEG to the local path of a "temp" DownloadItem, and that
            // file is shared.
            String path = item.getLocalPath();
            try {
                PackageIconUtil.saveBitmapAsJpeg(currentBitmap, path);
                Intent shareIntent = ShareIntentBuilder.create("分享", "", new File(path));
                activity.startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "获取图片出错", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "获取图片出错", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isCurrentRemote() {
        // Judged on the raw entry: anything without a "file:" prefix counts as remote.
        return !((String) this.photoUrls.get(this.photoViewer.getCurrentItem())).startsWith("file:");
    }

    public void saveCurrent()
    {
        String url = resolveUrl((String) this.photoUrls.get(this.photoViewer.getCurrentItem()));
        SoftReference cacheBitmap = (SoftReference) this.bitmapCache.get(url);

        Bitmap currentBitmap;
        if (cacheBitmap != null)
        {
            currentBitmap = (Bitmap) cacheBitmap.get();
        }
        else
        {
            currentBitmap = null;
        }

        if ((currentBitmap != null) && (!currentBitmap.isRecycled()))
        {
            DownloadPathManager.getInstance().buildUniquePath("file", FileDisplayUtils.getFileName(url));
            // A name under the root's "file" folder that no existing file or ".lm" file uses.
            String targetPath = DownloadPathManager.getInstance().buildUniquePath("file", FileDisplayUtils.getFileName(url));
            if (new File(targetPath).exists())
            {
                Toast.makeText(this.activity, "成功保存至图库~", Toast.LENGTH_SHORT).show();
                scanMediaFile(targetPath);
            }
            else
            {
                try
                {
                    DownloadItem item = new DownloadItem("file", url, 0L);
                    PackageIconUtil.saveBitmapAsJpeg(currentBitmap, item.getLocalPath());
                    Toast.makeText(this.activity, "成功保存至图库~", Toast.LENGTH_SHORT).show();
                    // The media scan makes the saved image show up in the gallery.
                    scanMediaFile(item.getLocalPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this.activity, "下载出错, 请检查网络或存储卡容量", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else
        {
            Toast.makeText(this.activity, "下载出错, 请检查网络或存储卡容量", Toast.LENGTH_SHORT).show();
        }
    }

    private void scanMediaFile(String path) {
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(Uri.fromFile(new File(path)));
        if (activity != null) {
            activity.sendBroadcast(localIntent);
        }
    }

    private void showPosition(int position)
    {
        // The adapter is attached before a page is selected, since the pager can only move to a
        // position its adapter provides.
        if (pagerAdapter == null) {
            pagerAdapter = new PhotoPagerAdapter(this, activity);
            photoViewer.setAdapter(pagerAdapter);
            photoViewer.setCurrentItem(position);
            return;
        } else {
            // Later calls jump to the position and rebuild pages from photoUrls.
            photoViewer.setCurrentItem(position);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setPhotoListener(PhotoViewerCallback photoIm) {
        photoListener = photoIm;
    }
}
