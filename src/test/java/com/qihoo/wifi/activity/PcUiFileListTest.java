package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The PC file browser lists a PC folder, and renames, moves and deletes files in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiFileListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;
    private File desktop;

    @Before
    public void pair() throws Exception {
        desktop = new File(tmp.getRoot(), "C/Users/Lumo/Desktop");
        new File(desktop, "sub").mkdirs();
        Files.write(new File(desktop, "a.txt").toPath(), "aaa".getBytes());
        Files.write(new File(desktop, "b.txt").toPath(), "bb".getBytes());
        session = new PcUiSession(tmp.getRoot());
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    /** Opens the browser as PcMgrFragment does, on the PC's desktop folder. */
    private FileListActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileInfo folder = new FileInfo();
        folder.type = 1;
        folder.path = "C:/Users/Lumo/Desktop";
        FileListActivity.start2(host, folder, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        assertTrue(PcUiSession.waitFor(() -> names(list).size() == 3));
        return list;
    }

    private static ArrayList<String> names(FileListActivity list) {
        ArrayList<String> names = new ArrayList<String>();
        for (Object file : list.fileAdapter.getFiles()) {
            names.add(((FileInfo) file).name);
        }
        return names;
    }

    private static void check(FileListActivity list, String name) {
        list.fileAdapter.setChecked(names(list).indexOf(name), true);
    }

    @Test
    public void listsThePcFolder() throws Exception {
        FileListActivity list = open();
        assertEquals("[sub, a.txt, b.txt]", names(list).toString());
        assertEquals(3L, ((FileInfo) list.fileAdapter.getFiles().get(1)).size);
    }

    @Test
    public void renameMoveAndDeleteActOnThePc() throws Exception {
        FileListActivity list = open();

        check(list, "a.txt");
        list.findViewById(R.id.operation_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edittext_view)).setText("c.txt");
        rename.findViewById(R.id.id_7f0800a1).performClick();
        assertTrue(PcUiSession.waitFor(() -> names(list).contains("c.txt")));
        assertTrue(new File(desktop, "c.txt").isFile());
        assertFalse(new File(desktop, "a.txt").exists());

        check(list, "c.txt");
        list.findViewById(R.id.operation_move).performClick();
        Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SelectFolderActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(list).receiveResult(picker, 1, new Intent().putExtra("path", "C:/Users/Lumo/Desktop/sub"));
        assertTrue(PcUiSession.waitFor(() -> !names(list).contains("c.txt")));
        assertTrue(new File(desktop, "sub/c.txt").isFile());

        check(list, "b.txt");
        list.findViewById(R.id.operation_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0800a5).performClick();
        assertTrue(PcUiSession.waitFor(() -> !names(list).contains("b.txt")));
        assertFalse(new File(desktop, "b.txt").exists());
    }
}
