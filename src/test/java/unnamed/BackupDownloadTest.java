package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lumo.pc.PcServer;

/** DownloadManager/FileDownloader against the PC stand-in's /pc/ files (HEAD, then ranged GET). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcServer pc;

    @Before
    public void setUp() throws Exception {
        BackupFixture.startApp(RuntimeEnvironment.application);
        pc = PcServer.start(tmp.newFolder("pc"), 0, 0);
        BackupFixture.pair(pc);
    }

    @After
    public void tearDown() {
        pc.stop();
    }

    @Test
    public void anInterruptedDownloadResumesWhereItStopped() throws Exception {
        byte[] data = new byte[300000];
        new Random(7).nextBytes(data);
        String pcPath = "C:/Users/Lumo/Desktop/resume.mp4";
        Files.write(pc.toLocal(pcPath).toPath(), data);
        // What an earlier, cut-off download left in the save folder; its bytes differ from the
        // PC's so that a fetch from the start would show.
        File saved = new File(DownloadManager.getInstance().directory, "resume.mp4");
        saved.delete();
        Files.write(saved.toPath(), new byte[100000]);

        final List<Long> progress = new ArrayList<Long>();
        final boolean[] complete = new boolean[1];
        DownloadListener2 listener = new DownloadListener2() {
            public void onProgress(DownloadTask2 task) {
                progress.add(task.getDownloadedSize());
            }

            public void onFailed(DownloadTask2 task) {
            }

            public void onComplete(DownloadTask2 task) {
                complete[0] = true;
            }
        };
        DownloadManager.getInstance().addListener(listener);
        try {
            DownloadManager.getInstance().download3(pc.api() + "/pc/" + UrlUtil.encodeUrl(pcPath), true);
            assertTrue(BackupFixture.idleUntil(() -> complete[0], 15000));
        } finally {
            DownloadManager.getInstance().removeListener(listener);
        }
        // Only the rest was fetched and appended to what was on disk.
        assertEquals(300000L, (long) progress.get(progress.size() - 1));
        byte[] expected = data.clone();
        Arrays.fill(expected, 0, 100000, (byte) 0);
        assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));
        saved.delete();
    }
}
