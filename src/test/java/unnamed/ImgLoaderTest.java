package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.UploadFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The picture tab of the upload screen lists what MediaStore holds, with thumbnails from ImageLoader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImgLoaderTest {

    /** Stand-in for the media provider: the images table in SQLite, queried as MediaProvider does (selection in parentheses). */
    public static class MediaStandIn extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " _size INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return null;
            }
            return db.rawQuery("SELECT " + TextUtils.join(",", projection) + " FROM images WHERE (" + selection + ")"
                    + (sortOrder != null ? " ORDER BY " + sortOrder : ""), args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    @Test
    public void pictureTabShowsMediaStoreImagesWithThumbnails() throws Exception {
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 1; i <= 2; i++) {
            File png = new File(dir, "p" + i + ".png");
            FileOutputStream out = new FileOutputStream(png);
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ContentValues row = new ContentValues();
            row.put("_data", png.getPath());
            row.put("bucket_id", 7);
            row.put("bucket_display_name", "DCIM");
            row.put("_size", png.length() + 10);
            row.put("date_added", i);
            row.put("date_modified", i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }

        Intent intent = new Intent().putExtra("target_dir", "D:\\").putExtra("target_type", 0);
        final UploadFragmentActivity activity = Robolectric.buildActivity(UploadFragmentActivity.class, intent).setup().get();
        final ListView albums = (ListView) activity.findViewById(R.id.album_listview);
        waitFor(() -> albums.getAdapter().getCount() == 1);
        MediaItem album = (MediaItem) albums.getAdapter().getItem(0);
        assertEquals(2, album.getSize());

        albums.performItemClick(albums.getChildCount() > 0 ? albums.getChildAt(0) : null, 0, album.getBucketId());
        final GridView grid = (GridView) activity.findViewById(R.id.album_images_grid);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // The cell first shows the placeholder, then the 40x30 picture decoded by ImageLoader.
        View cell = grid.getAdapter().getView(0, null, grid);
        final ImageView image = (ImageView) cell.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }
}
