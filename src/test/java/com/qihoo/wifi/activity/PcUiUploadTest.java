package com.qihoo.wifi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.upload.fragment.UploadFileFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ImgLoaderTest;
import unnamed.UploadItem;
import unnamed.WatchServiceMgr;

/** The upload screen as the backup tab opens it: files picked on the phone arrive on the PC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiUploadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
    }

    @After
    public void close() {
        session.close();
    }

    private static File file(String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** The row of the file tab's list that shows this name, or -1. */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((FileInfo) list.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        return -1;
    }

    private static void pick(ListView list, String name) {
        int position = row(list, name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void twoPickedFilesArriveWholeAndTheListShowsThemDone() throws Exception {
        File a = file("a.jpg", 3 * 1024 * 1024);
        File b = file("b.txt", 70000);
        UploadListActivity list = Robolectric.buildActivity(UploadListActivity.class).setup().get();

        // the backup tab's files row: the PC's desktop, tab 4
        UploadFragmentActivity.startUploadWithType(list, WatchServiceMgr.getInstance().getLumoInfo().desktop_dir, 4);
        Intent open = shadowOf(list).getNextStartedActivity();
        UploadFragmentActivity screen = Robolectric.buildActivity(UploadFragmentActivity.class, open).setup().get();
        UploadFileFragment files = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UploadFileFragment) {
                files = (UploadFileFragment) f;
            }
        }
        View tab = files.getView();
        ListView rows = (ListView) tab.findViewById(0x7f080049);
        assertTrue(PcUiSession.waitFor(() -> row(rows, "a.jpg") >= 0 && row(rows, "b.txt") >= 0));
        pick(rows, "a.jpg");
        pick(rows, "b.txt");
        tab.findViewById(R.id.bottom_bar_upload_button).performClick();

        assertTrue(PcUiSession.waitFor(() -> {
            list.refreshList(true);
            java.util.List items = UploadListActivity.getUploadItems(list);
            return items.size() == 1 && ((UploadItem) items.get(0)).progress == 100;
        }, 15000));
        assertEquals(2, ((UploadItem) UploadListActivity.getUploadItems(list).get(0)).count);
        File desktop = session.pc.toLocal("C:/Users/Lumo/Desktop");
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(desktop, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(desktop, "b.txt").toPath()));
    }

    @Test
    public void aPickedPhotoArrivesOnThePc() throws Exception {
        Robolectric.setupContentProvider(ImgLoaderTest.MediaStandIn.class, "media");
        File photo = file("p.png", 5000);
        ContentValues image = new ContentValues();
        image.put("_data", photo.getPath());
        image.put("bucket_id", 7);
        image.put("bucket_display_name", "DCIM");
        image.put("_size", photo.length());
        image.put("date_added", 1);
        image.put("date_modified", 1);
        session.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        // the backup tab's photo row: tab 0
        Intent open = new Intent().putExtra("target_dir", WatchServiceMgr.getInstance().getLumoInfo().desktop_dir)
                .putExtra("target_type", 0);
        UploadFragmentActivity screen = Robolectric.buildActivity(UploadFragmentActivity.class, open).setup().get();
        ListView albums = (ListView) screen.findViewById(R.id.album_listview);
        assertTrue(PcUiSession.waitFor(() -> albums.getAdapter().getCount() == 1));
        albums.performItemClick(null, 0, 7);
        GridView grid = (GridView) screen.findViewById(R.id.album_images_grid);
        assertTrue(PcUiSession.waitFor(() -> grid.getAdapter().getCount() == 1));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        screen.findViewById(R.id.pic_title).findViewById(R.id.bottom_bar_upload_button).performClick();

        File onPc = new File(session.pc.toLocal("C:/Users/Lumo/Desktop"), "p.png");
        assertTrue(PcUiSession.waitFor(() -> onPc.length() == 5000, 15000));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(onPc.toPath()));
    }
}
