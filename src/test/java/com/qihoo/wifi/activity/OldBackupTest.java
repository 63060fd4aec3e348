package com.qihoo.wifi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.view.SimpleListCheck;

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
import org.robolectric.util.ReflectionHelpers;

import unnamed.BackupManager;
import unnamed.UploadManager;
import unnamed.WatchServiceMgr;

/**
 * The older photo backup (BackupActivity with BackupManager, BackupSettingActivity): new camera
 * photos go to the PC stand-in's desktop folder through the live upload path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldBackupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;
    private File camera;

    @Before
    public void pair() throws Exception {
        new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop").mkdirs();
        camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.mkdirs();
        // online without rights (state 2): the screens stay only while the service is CONNECTED
        session = new PcUiSession(new File(tmp.getRoot(), "pc"), false);
    }

    @After
    public void close() throws Exception {
        if (session != null) {
            session.close();
        }
        for (File file : camera.listFiles()) {
            file.delete();
        }
        camera.delete();
        camera.getParentFile().delete();
        ReflectionHelpers.setStaticField(BackupManager.class, "backupKey", null);
        ReflectionHelpers.setStaticField(UploadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BackupActivity.class, "doneCount", 0);
        ReflectionHelpers.setStaticField(BackupActivity.class, "backupCount", 0);
        ReflectionHelpers.setStaticField(BackupActivity.class, "progress", 0f);
    }

    @Test
    public void handBacksTheNewPhotosUpToThePcDesktop() throws Exception {
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(new File(camera, "IMG_1.jpg").toPath(), photo);
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.txtHandTitle);
        assertEquals("发现1张新照片，点击备份到电脑", title.getText().toString());

        screen.findViewById(R.id.imgHandShake).performClick();
        File sent = new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop/IMG_1.jpg");
        assertTrue(PcUiSession.waitFor(() -> "备份完成".equals(title.getText().toString())));
        assertArrayEquals(photo, Files.readAllBytes(sent.toPath()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewBakeList).getVisibility());
        // the photo is no longer new
        assertTrue(BackupActivity.getPhotoWatcher(screen).getPhotos().isEmpty());
    }

    @Test
    public void settingsListTheCameraFolderAndStoreItsSwitch() throws Exception {
        BackupSettingActivity screen = Robolectric.buildActivity(BackupSettingActivity.class).setup().get();
        LinearLayout cells = (LinearLayout) screen.findViewById(R.id.viewCameras);
        assertEquals(1, cells.getChildCount());
        SimpleListCheck cell = (SimpleListCheck) cells.getChildAt(0);
        assertEquals("相机照片", cell.textView.getText().toString());

        ((View) SimpleListCheck.getThumbView(cell).getParent()).performClick();
        Files.write(new File(camera, "IMG_2.jpg").toPath(), new byte[] {1});
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        assertEquals("没有需要备份的新照片",
                ((TextView) backup.findViewById(R.id.txtHandTitle)).getText().toString());
    }

    @Test
    public void screensStayOnceThePcHasGivenRights() throws Exception {
        // the PC tab, which opens them, shows only in this state (4)
        WatchServiceMgr.getInstance().authenticate();
        assertTrue(PcUiSession.waitFor(() -> WatchServiceMgr.getInstance().getStateCode() == 4));
        assertFalse(Robolectric.buildActivity(BackupActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(BackupSettingActivity.class).setup().get().isFinishing());
    }
}
