/*
 * Background thread that fetches a bitmap, writes it as a PNG into the file folder under the
 * download root, and tags the given view with that path. If an image view was supplied, it then
 * posts a BitmapUpdater to the UI thread. The URL is the constructor's one unless fileId is set,
 * in which case it is built from the API base, the encoded id and "?ts=" plus timestamp. The
 * constructor sets neither fileId nor timestamp, so they must be assigned before start().
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.qihoo.wifi.activity.TransferActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ThumbnailLoader extends Thread {
    final TransferActivity activity;
    ImageView imageView;
    View view;
    String url;
    String fileId;
    String timestamp;

    public ThumbnailLoader(TransferActivity transferActivity, ImageView imageView, View view, String url) {
        activity = transferActivity;
        this.imageView = imageView;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        String url;
        if (fileId != null) {
            url = WatchServiceMgr.getInstance().getLumo().api() + "/pc/"
                    + UrlUtil.encodeUrl(fileId)
                    + "?ts="
                    + timestamp;
        } else {
            url = this.url;
        }

        Bitmap bmp = ImageLoaderHelper.getInstance().loadBitmap(url);
        if (bmp != null) {
            DownloadPathManager dlPathMgr = DownloadPathManager.getInstance();
            // The cache name is the URL text after its last '=', plus .png. For example, a URL
            // ending in ?ts=42 gives 42.png. If the URL has no '=', lastIndexOf returns -1, so
            // substring(0) uses the whole URL.
            String fileId = url.substring(url.lastIndexOf("=") + 1);
            fileId += ".png";
            String absoluteFilePath = dlPathMgr.getRootDir() + "/file/" + fileId;
            view.setTag("adu" + absoluteFilePath);
            File absoluteFile = new File(absoluteFilePath);
            // an existing cached copy is deleted; then the bitmap is written as PNG
            if (absoluteFile.exists()) {
                absoluteFile.delete();
            }
            {
                String cacheDir = dlPathMgr.getRootDir() + "/file";
                File fileCacheFolder = new File(cacheDir);
                if (!fileCacheFolder.exists()) {
                    fileCacheFolder.mkdir();
                }

                // The bitmap is compressed fully into memory before the file is opened. A write
                // failure is printed and skipped, and the UI update below still runs.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] image = bos.toByteArray();
                try {
                    FileOutputStream cacheFile = new FileOutputStream(absoluteFile);
                    cacheFile.write(image);
                    cacheFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The PNG is cached and the tag set whether or not an image view was given; only the
            // display step depends on it.
            if (imageView != null) {
                activity.runOnUiThread(new BitmapUpdater(this, bmp));
            }
        }
    }
}
