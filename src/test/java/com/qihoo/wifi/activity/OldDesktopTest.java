package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.qihoo.wifi.R;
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

import unnamed.DownloadPathManager;
import unnamed.WatchServiceMgr;

/** The old desktop screen: lists the PC desktop and opens a file in the file viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldDesktopTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        File desktop = new File(tmp.getRoot(), "C/Users/Lumo/Desktop");
        new File(desktop, "photos").mkdirs();
        Files.write(new File(desktop, "notes.txt").toPath(), "hello".getBytes());
        session = new PcUiSession(tmp.getRoot());
        // The app's save folder, as WifiApp sets it up at start.
        DownloadPathManager.init(tmp.newFolder("phone").getAbsolutePath());
        assertTrue(PcUiSession.waitFor(() -> WatchServiceMgr.getInstance().getLumoInfo() != null));
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void listsTheDesktopAndOpensAFile() throws Exception {
        DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
        ListView list = (ListView) desktop.findViewById(R.id.desktop_list);
        assertTrue(PcUiSession.waitFor(() -> desktop.adapter.getCount() == 2));

        int file = "notes.txt".equals(desktop.adapter.getItem(0).name) ? 0 : 1;
        list.performItemClick(null, file + list.getHeaderViewsCount(), file);

        Intent next = shadowOf(desktop).getNextStartedActivity();
        assertEquals(FileViewActivity.class.getName(), next.getComponent().getClassName());
        FileInfo info = next.getParcelableExtra("fileinfo");
        assertEquals("C:/Users/Lumo/Desktop/notes.txt", info.path);
    }
}
