package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.TransferHistoryActivity;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;
import com.qihoo.wifi.view.BrowsePopup.Filter;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lumo.pc.PcServer;

/** What the PC pushes through TransferHistoryActivity's extras, shown and deleted in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupHistoryTest {
    private static final String PHOTO = "C:/Users/Lumo/Desktop/pushed.jpg";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcServer pc;
    private ActivityController<TransferHistoryActivity> history;
    private BrowseTransferHistoryFragment fragment;
    private byte[] photo = new byte[50000];

    @Before
    public void setUp() throws Exception {
        BackupFixture.startApp(RuntimeEnvironment.application);
        DaoManager.getSession().getCategoryDao().deleteAll();
        DaoManager.getSession().getFileDao().deleteAll();
        DaoManager.getSession().getTextDao().deleteAll();
        pc = PcServer.start(tmp.newFolder("pc"), 0, 0);
        BackupFixture.pair(pc);
        new Random(3).nextBytes(photo);
        Files.write(pc.toLocal(PHOTO).toPath(), photo);
        new File(DownloadManager.getInstance().directory, "pushed.jpg").delete();

        history = Robolectric.buildActivity(TransferHistoryActivity.class,
                new Intent().putExtra("type", "text").putExtra("content", "hello from the pc")).setup();
        fragment = TransferHistoryActivity.getHistoryFragment(history.get());
        history.newIntent(new Intent().putExtra("type", "file").putExtra("content", PHOTO)
                .putExtra("size", (long) photo.length));
        final File saved = new File(DownloadManager.getInstance().directory, "pushed.jpg");
        assertTrue(BackupFixture.idleUntil(() -> saved.length() == photo.length
                && BrowseTransferHistoryFragment.getAllItems(fragment).size() == 2, 15000));
    }

    @After
    public void tearDown() {
        history.pause().stop().destroy();
        pc.stop();
    }

    @Test
    public void pushedItemsLandInTheHistoryAndTheFilterShowsThemByType() throws Exception {
        ItemListAdapter3 adapter = BrowseTransferHistoryFragment.getAdapter(fragment);
        assertEquals(2, adapter.getCount());

        fragment.setFilter(Filter.Text);
        assertEquals(1, adapter.getCount());
        assertEquals("hello from the pc", ((TextRecord) adapter.getItem(0)).getText());

        fragment.setFilter(Filter.Image);
        assertEquals(1, adapter.getCount());
        FileRecord file = (FileRecord) adapter.getItem(0);
        assertEquals(new File(DownloadManager.getInstance().directory, "pushed.jpg").getPath(),
                new File(file.getFilePath()).getPath());
        assertEquals(photo.length, file.getSize());

        fragment.setFilter(Filter.Video);
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void deleteInEditModeRemovesTheRowsAndTheirFiles() throws Exception {
        File saved = new File(DownloadManager.getInstance().directory, "pushed.jpg");
        assertTrue(saved.exists());
        BrowseTransferHistoryFragment.setEditMode(fragment, true);
        BrowseTransferHistoryFragment.getEditMode(fragment).findViewById(R.id.check_delete).performClick();
        BrowseTransferHistoryFragment.getEditMode(fragment).findViewById(R.id.btn_edit_mode_delete).performClick();
        // The confirm dialog: files go too unless its box is unchecked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.fch_delete_confirm_ok_btn).performClick();

        assertTrue(BackupFixture.idleUntil(() -> BrowseTransferHistoryFragment.getAllItems(fragment).isEmpty(), 15000));
        assertEquals(0, BrowseTransferHistoryFragment.getAdapter(fragment).getCount());
        assertFalse(saved.exists());
        assertEquals(0, DaoManager.getSession().getFileDao().loadAll().size());
        assertEquals(0, DaoManager.getSession().getTextDao().loadAll().size());
        assertFalse(BrowseTransferHistoryFragment.getAdapter(fragment).isEditMode());
    }
}
