package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.content.Intent;
import android.widget.EditText;

import com.qihoo.wifi.R;
import com.qihoo.wifi.model.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        return open(3);
    }

    /** Opens the browser on the desktop folder and waits for its count entries. */
    private FileListActivity open(int count) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileInfo folder = new FileInfo();
        folder.type = 1;
        folder.path = "C:/Users/Lumo/Desktop";
        FileListActivity.start(host, folder, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        assertTrue(PcUiSession.waitFor(() -> names(list).size() == count));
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

    @Test
    public void downloadWritesTheFile() throws Exception {
        File files = session.saveTo(tmp.newFolder("phone"));
        FileListActivity list = open();
        check(list, "a.txt");
        list.findViewById(R.id.operation_download).performClick();
        File saved = new File(files, "a.txt");
        assertTrue(PcUiSession.waitFor(() -> saved.length() == 3, 15000));
        assertEquals("aaa", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(1, unnamed.DaoManager.getSession().getFileDao().loadAll().size());
    }

    @Test
    public void photoViewerSharesSavesAndDeletesAPcImage() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(desktop, "pic.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        session.saveTo(tmp.newFolder("phone"));
        FileListActivity list = open(4);
        int position = names(list).indexOf("pic.png");
        // the list's first row is its header
        list.fileListView.performItemClick(null, position + 1, position + 1);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertTrue(PcUiSession.waitFor(() -> shown(photo.findViewById(R.id.pv_image)), 15000));

        photo.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        // the save button: showUi shows it for local photos only, its listener saves the page shown
        photo.findViewById(R.id.btn_select).performClick();
        assertEquals("成功保存至图库~", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        photo.findViewById(R.id.btn_edit).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(confirm.getContentView(), "删除").performClick();
        assertTrue(PcUiSession.waitFor(() -> !new File(desktop, "pic.png").exists()));
        assertTrue(PcUiSession.waitFor(() -> !PhotoViewActivity.getController(photo).getPhotoUrls().contains("C:/Users/Lumo/Desktop/pic.png")));
    }

    /** Whether a page under root shows the 40x30 picture. */
    private static boolean shown(View root) {
        if (root instanceof ImageView && ((ImageView) root).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) root).getDrawable()).getBitmap().getWidth() == 40) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shown(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view under root showing text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
