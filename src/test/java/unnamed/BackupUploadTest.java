package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qihoo.wifi.activity.UploadListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

import lumo.pc.PcServer;

/** An upload the PC stand-in refuses, through WifiDeviceModel, UploadManager and UploadTcpThread (PcUiUploadTest goes through the screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupUploadTest {
    private static final String DESKTOP = "C:/Users/Lumo/Desktop";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcServer pc;
    private ActivityController<UploadListActivity> list;

    @Before
    public void setUp() throws Exception {
        BackupFixture.startApp(RuntimeEnvironment.application);
        pc = PcServer.start(tmp.newFolder("pc"), 0, 0);
        BackupFixture.pair(pc);
        list = Robolectric.buildActivity(UploadListActivity.class).setup();
    }

    @After
    public void tearDown() {
        list.pause().stop().destroy();
        pc.stop();
    }

    /** The items UploadAllClickListener builds for files chosen in the picker. */
    private List<UploadItem> items(String targetDir, File... files) {
        List<UploadItem> items = new ArrayList<UploadItem>();
        for (File f : files) {
            UploadItem item = new UploadItem();
            item.app = "";
            item.filePath = f.getPath();
            item.targetPath = targetDir + "/" + FileDisplayUtils.getFileName(f.getPath());
            item.showNotification = true;
            item.pendingAction = "com.qihoo.wifi.aciton.UPLOAD_NOTIFICATION_PENDING";
            items.add(item);
        }
        return items;
    }

    private File file(String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File f = tmp.newFile(name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void anUploadThePcRefusesReportsFailure() throws Exception {
        // The PC answers err 1 for a folder it does not have.
        File a = file("c.txt", 1000);
        new WifiDeviceModel(RuntimeEnvironment.application).showItems(items("C:/Users/Lumo/NoSuchFolder", a));

        final UploadListActivity activity = list.get();
        assertTrue(BackupFixture.idleUntil(() -> {
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.toString().startsWith("上传失败");
        }, 15000));
        assertEquals("上传失败:c.txt", ShadowToast.getTextOfLatestToast());
        assertNotNull(UploadListActivity.getUploadItems(activity));
        assertFalse(UploadListActivity.getUploadItems(activity).size() > 0
                && ((UploadItem) UploadListActivity.getUploadItems(activity).get(0)).progress == 100);
    }
}
