package com.qihoo.wifi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.qihoo.wifi.model.FileInfo;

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

/** The old file viewer: downloads one PC file and closes when it is there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldFileViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;
    private File phone;

    @Before
    public void pair() throws Exception {
        File desktop = new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop");
        desktop.mkdirs();
        Files.write(new File(desktop, "notes.txt").toPath(), "hello from the pc".getBytes());
        session = new PcUiSession(new File(tmp.getRoot(), "pc"));
        // The app's save folder on the phone, as WifiApp sets it up at start, with room for the
        // download (the downloader checks the free space first).
        phone = tmp.newFolder("phone");
        session.saveTo(phone);
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void downloadsTheFileAndCloses() throws Exception {
        FileInfo info = new FileInfo();
        info.type = 0;
        info.name = "notes.txt";
        info.path = "C:/Users/Lumo/Desktop/notes.txt";
        info.size = 17;
        Intent intent = new Intent(session.context, FileViewActivity.class);
        intent.putExtra("fileinfo", info);
        intent.putExtra("from_list", true);
        FileViewActivity view = Robolectric.buildActivity(FileViewActivity.class, intent).setup().get();

        assertTrue(PcUiSession.waitFor(view::isFinishing, 20000));
        File saved = new File(phone, "files/notes.txt");
        assertTrue(saved.isFile());
        assertArrayEquals("hello from the pc".getBytes(), Files.readAllBytes(saved.toPath()));
    }
}
