package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The move target picker browses the PC's folders and returns the checked one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiSelectFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        new File(tmp.getRoot(), "C/Users/Lumo/Desktop/sub").mkdirs();
        session = new PcUiSession(tmp.getRoot());
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void browsesIntoAFolderAndReturnsTheCheckedOne() throws Exception {
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class).setup().get();
        ListView folders = (ListView) picker.findViewById(R.id.folder_list);
        // the desktop folder and the disk C: (the system disk and the upload tile are left out)
        assertTrue(PcUiSession.waitFor(() -> folders.getAdapter().getCount() == 1));
        assertEquals("我的电脑", ((TextView) picker.findViewById(R.id.path)).getText().toString());

        folders.performItemClick(null, 0, 0);
        assertTrue(PcUiSession.waitFor(() -> "C:/Users/Lumo/Desktop".equals(((TextView) picker.findViewById(R.id.path)).getText().toString())
                && "C:/Users/Lumo/Desktop/sub".equals(SelectFolderActivity.getFolderAdapter(picker).getFile(0).path)));
        folders.getAdapter().getView(0, null, folders).findViewById(R.id.checkBoxForSelectFolderItemView).performClick();
        picker.findViewById(R.id.confirm).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("C:/Users/Lumo/Desktop/sub", shadowOf(picker).getResultIntent().getStringExtra("path"));
    }
}
