package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qihoo.cleandroid.sdk.i.appclear.IClearApp;
import com.qihoo.cleandroid.sdk.i.trashclear.ITrashClear;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The trash, video and app-residue cleans through the module's interfaces: scan a storage the test makes, then clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanTrashTest {

    /** Collects what a scan reports. */
    static class Found implements TaskListener {
        final List<FileEntry> items = Collections.synchronizedList(new ArrayList<FileEntry>());

        public void onBegin() {
        }

        public void onMessage(int current, int max, String message) {
        }

        public void onItem(FileEntry item) {
            items.add(item);
        }

        public void onStep(int step) {
        }

        public void onError(int code) {
        }
    }

    /** Ignores the clear's events. */
    static class Cleared implements ProgressListener2 {
        public void onStart() {
        }

        public void onProgress(int result) {
        }

        public void onResult(int progress, int type, FileEntry entry) {
        }
    }

    /** The media store's video table, holding the rows a test adds. */
    public static class Videos extends ContentProvider {
        final MatrixCursor rows = new MatrixCursor(new String[] {"_id", "title", "_data", "duration", "_size", "date_added", "date_modified"});

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }

        public Uri insert(Uri uri, ContentValues v) { return null; }

        public int delete(Uri uri, String s, String[] a) { return 0; }

        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        public String getType(Uri uri) { return null; }
    }

    /** Counts the end of a video scan and the result of a video clear. */
    static class VideoEvents implements ICallbackVideoScan, ICallbackVideoClear {
        final AtomicInteger scanned = new AtomicInteger();
        final AtomicInteger cleared = new AtomicInteger(-2);

        public void onStart() {
        }

        public void onFinished(int result) {
            if (scanned.getAndIncrement() > 0)
                cleared.set(result);
        }
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    @Test
    public void videoClearDeletesTheChosenVideoFileOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        File storage = new File(context.getFilesDir(), "storage");
        File first = write(new File(storage, "Movies/first.mp4"), 5000);
        File second = write(new File(storage, "Movies/second.mp4"), 2500);
        module.setOption("sdcard_path", "null");
        module.setOption("sdcard_path", storage.getAbsolutePath());
        Videos videos = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        videos.rows.addRow(new Object[] {1, "first", first.getAbsolutePath(), 1000, 5000, 0, 0});
        videos.rows.addRow(new Object[] {2, "second", second.getAbsolutePath(), 1000, 2500, 0, 0});

        IVideoClear video = (IVideoClear) module.getInterface(IVideoClear.class);
        final VideoEvents events = new VideoEvents();
        try {
            video.startScan(events);
            await(() -> events.scanned.get() == 1);
            VideoInfo chosen = null;
            for (Object cate : video.getVideoList()) {
                for (Object info : ((VideoCategory) cate).videoList) {
                    if (((VideoInfo) info).path.equals(first.getAbsolutePath()))
                        chosen = (VideoInfo) info;
                }
            }
            assertNotNull(chosen);
            video.clearVideos(Collections.singletonList(chosen), events);
            await(() -> events.cleared.get() != -2);
            assertEquals(1, events.cleared.get());
            assertFalse(first.exists());
            assertTrue(second.exists());
        } finally {
            video.release();
        }
    }

    @Test
    public void appClearScansThePackagesAndDeletesTheChosenResidue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        File storage = new File(context.getFilesDir(), "storage");
        File gone = write(new File(storage, "com.example.gone/cache.dat"), 100);
        File kept = write(new File(storage, "com.example.kept/cache.dat"), 100);
        module.setOption("sdcard_path", "null");
        module.setOption("sdcard_path", storage.getAbsolutePath());

        IClearApp app = (IClearApp) module.getInterface(IClearApp.class);
        // Without the rule database no folder is known as these packages' residue.
        assertEquals(0, app.scan(Arrays.asList("com.example.gone", "com.example.kept")).size());
        FileEntry residue = new FileEntry();
        residue.relativePath = "com.example.gone";
        residue.selected = true;
        app.clear(new ArrayList<FileEntry>(Collections.singletonList(residue)));
        assertFalse(gone.getParentFile().exists());
        assertTrue(kept.exists());
    }

    @Test
    public void scanFindsATempFileAndClearDeletesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        File storage = new File(context.getFilesDir(), "storage");
        File junk = new File(storage, "someapp/session.tmp");
        junk.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();
        File photo = new File(storage, "someapp/photo.jpg");
        new FileOutputStream(photo).close();
        module.setOption("sdcard_path", "null");
        module.setOption("sdcard_path", storage.getAbsolutePath());

        ITrashClear trash = (ITrashClear) module.getInterface(ITrashClear.class);
        Found found = new Found();
        trash.startScan(0, new int[] {36}, found);
        FileEntry temp = null;
        for (FileEntry e : found.items) {
            if (e.kind == 361)
                temp = e;
        }
        assertNotNull(temp);
        assertTrue(temp.items.contains(junk.getAbsolutePath()));

        // The user ticks the temp-file group.
        temp.selected = true;
        trash.clear(Collections.singletonList(temp), new Cleared());
        assertFalse(junk.exists());
        assertTrue(photo.exists());
    }
}
