package com.qihoo.wifi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ImgLoaderTest;
import unnamed.UploadManager;

/**
 * The older photo picker (PhotoUploadActivity over UploadPhotoActivity): a photo of an album that
 * MediaStore lists goes to the PC stand-in's desktop folder through the live upload path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldPhotoPickerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;
    private File album;

    @Before
    public void pair() throws Exception {
        new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop").mkdirs();
        album = new File(Environment.getExternalStorageDirectory(), "PickAlbum");
        album.mkdirs();
        session = new PcUiSession(new File(tmp.getRoot(), "pc"), false);
    }

    @After
    public void close() throws Exception {
        if (session != null) {
            session.close();
        }
        for (File file : album.listFiles()) {
            file.delete();
        }
        album.delete();
        ReflectionHelpers.setStaticField(UploadManager.class, "instance", null);
    }

    @Test
    public void uploadsThePickedPhotoToThePcDesktop() throws Exception {
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File file = new File(album, "IMG_1.jpg");
        Files.write(file.toPath(), photo);
        Robolectric.setupContentProvider(ImgLoaderTest.MediaStandIn.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("bucket_id", 7);
        row.put("bucket_display_name", "PickAlbum");
        row.put("_size", photo.length);
        row.put("date_added", 1);
        session.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        Intent intent = new Intent().putExtra("target_dir", "C:/Users/Lumo/Desktop");
        PhotoUploadActivity screen = Robolectric.buildActivity(PhotoUploadActivity.class, intent).setup().get();
        ListView albums = (ListView) screen.findViewById(R.id.list);
        assertTrue(PcUiSession.waitFor(() -> albums.getAdapter().getCount() == 1));
        albums.performItemClick(null, 0, 0);
        assertEquals("PickAlbum", ((TextView) screen.findViewById(R.id.headerTitle)).getText().toString());
        GridView grid = (GridView) screen.findViewById(R.id.grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(null, 0, 0);
        screen.findViewById(R.id.bottom_bar_upload_button).performClick();

        File sent = new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop/IMG_1.jpg");
        assertTrue(PcUiSession.waitFor(() -> sent.length() == photo.length));
        assertArrayEquals(photo, Files.readAllBytes(sent.toPath()));
        assertTrue(PcUiSession.waitFor(screen::isFinishing));
    }
}
