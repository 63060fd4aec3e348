package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The backup folder on the PC is browsed: into a sub-folder, and back to the cached parent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldBackupShareListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        File backup = new File(tmp.getRoot(), "C/Backup");
        new File(backup, "2014").mkdirs();
        Files.write(new File(backup, "a.jpg").toPath(), new byte[] {1, 2, 3});
        Files.write(new File(backup, "2014/b.jpg").toPath(), new byte[] {4});
        session = new PcUiSession(tmp.getRoot());
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    private static FileInfo row(ListView list, int i) {
        return (FileInfo) list.getAdapter().getItem(i);
    }

    @Test
    public void browsesIntoASubFolderAndBack() throws Exception {
        FileInfo folder = new FileInfo();
        folder.type = 1;
        folder.path = "C:/Backup";
        BackupShareListActivity screen = Robolectric.buildActivity(BackupShareListActivity.class,
                new Intent().putExtra("file", folder)).setup().get();
        ListView list = screen.listView;
        TextView path = (TextView) screen.findViewById(R.id.path);

        assertTrue(PcUiSession.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        assertEquals("C:/Backup", path.getText().toString());
        int sub = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof FileInfo && "2014".equals(row(list, i).name)) {
                sub = i;
            }
        }
        list.performItemClick(null, sub, sub);
        assertTrue(PcUiSession.waitFor(() -> "C:/Backup/2014".equals(path.getText().toString())
                && screen.fileAdapter.getCount() == 1 && "b.jpg".equals(((FileInfo) screen.fileAdapter.getItem(0)).name)));

        screen.onBackPressed();
        assertEquals("C:/Backup", path.getText().toString());
        assertEquals(2, screen.fileAdapter.getCount());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
