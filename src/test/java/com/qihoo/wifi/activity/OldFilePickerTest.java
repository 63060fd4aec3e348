package com.qihoo.wifi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.qihoo.lumo.activity.UploadFileActivity;
import com.qihoo.wifi.R;
import com.qihoo.wifi.until.SDCardUtils;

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

import unnamed.FilePickAdapter;
import unnamed.UploadManager;

/**
 * The older file picker (FileUploadActivity over UploadFileActivity): a file picked in a phone
 * folder goes to the PC stand-in's desktop folder through the live upload path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldFilePickerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;
    private File folder;

    @Before
    public void pair() throws Exception {
        new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop").mkdirs();
        folder = new File(Environment.getExternalStorageDirectory(), "PickMe");
        folder.mkdirs();
        session = new PcUiSession(new File(tmp.getRoot(), "pc"), false);
    }

    @After
    public void close() throws Exception {
        if (session != null) {
            session.close();
        }
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        deleteTree(new File(SDCardUtils.rootPath, "360WiFi"));
        SDCardUtils.sdCardStats = null;
        ReflectionHelpers.setStaticField(UploadManager.class, "instance", null);
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    @Test
    public void uploadsThePickedFileToThePcDesktop() throws Exception {
        byte[] text = {'h', 'i', '\n'};
        Files.write(new File(folder, "note.txt").toPath(), text);
        Intent intent = new Intent().putExtra("target_dir", "C:/Users/Lumo/Desktop");
        FileUploadActivity screen = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list);
        FilePickAdapter adapter = UploadFileActivity.getAdapter(screen);

        list.performItemClick(null, positionOf(adapter, "PickMe"), 0);
        int row = positionOf(adapter, "note.txt");
        list.performItemClick(adapter.getView(row, null, list), row, row);
        screen.findViewById(R.id.bottom_bar_upload_button).performClick();

        File sent = new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop/note.txt");
        assertTrue(PcUiSession.waitFor(() -> sent.length() == text.length));
        assertArrayEquals(text, Files.readAllBytes(sent.toPath()));
        assertTrue(PcUiSession.waitFor(screen::isFinishing));
    }

    private static int positionOf(FilePickAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getFileInfo(i).name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
