package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.DownloadListActivity;
import com.qihoo.wifi.activity.TransferHistoryActivity;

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

import lumo.pc.PcServer;

/** A file the PC pushes is downloaded by DownloadManager and then listed by DownloadListActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiscDownloadListTest {
    private static final String DOC = "C:/Users/Lumo/Desktop/notes.pdf";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcServer pc;

    @Before
    public void setUp() throws Exception {
        BackupFixture.startApp(RuntimeEnvironment.application);
        DaoManager.getSession().getCategoryDao().deleteAll();
        DaoManager.getSession().getFileDao().deleteAll();
        pc = PcServer.start(tmp.newFolder("pc"), 0, 0);
        BackupFixture.pair(pc);
    }

    @After
    public void tearDown() {
        pc.stop();
    }

    @Test
    public void aDownloadMadeThroughDownloadManagerIsListedDone() throws Exception {
        byte[] doc = new byte[40000];
        new Random(5).nextBytes(doc);
        Files.write(pc.toLocal(DOC).toPath(), doc);
        final File saved = new File(DownloadManager.getInstance().directory, "notes.pdf");
        saved.delete();

        ActivityController<TransferHistoryActivity> history = Robolectric.buildActivity(TransferHistoryActivity.class,
                new Intent().putExtra("type", "file").putExtra("content", DOC).putExtra("size", (long) doc.length)).setup();
        final String url = pc.api() + "/pc/" + UrlUtil.encodeUrl(DOC);
        assertTrue(BackupFixture.idleUntil(() -> saved.length() == doc.length
                && !DownloadManager.getInstance().isDownloading(url), 15000));
        history.pause().stop().destroy();

        ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class).setup();
        DownloadListActivity list = controller.get();
        ListAdapter adapter = list.listView.getAdapter();
        assertEquals(1, adapter.getCount());
        FileRecord record = (FileRecord) adapter.getItem(0);
        assertEquals(saved.getPath(), new File(record.getFilePath()).getPath());
        assertEquals(100, record.getState());
        View row = adapter.getView(0, null, list.listView);
        assertEquals("notes.pdf", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.progressContainer).getVisibility());
        controller.pause().stop().destroy();
        saved.delete();
    }
}
