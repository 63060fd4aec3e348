package com.qihoo360.mobilesafe.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;
import com.qihoo360.mobilesafe.update.impl.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import update.UpdateServer;

/** The update session against the stand-in server: newer version found, package downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {
    private UpdateServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void updateFindsNewerVersionAndTakesFullDownloadWithoutPatchLibrary() throws Exception {
        Application app = RuntimeEnvironment.application;
        byte[] apk = "new package bytes".getBytes("UTF-8");
        server = UpdateServer.start(0, app.getPackageName(), "3.6.0", 1100, apk, new byte[] {9, 8, 7});

        runSession(UpdateService.UPDATE_ACTION_UPDATE);

        File downloaded = new File(app.getFilesDir(), "update/" + app.getPackageName() + "_1100.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        // The patch was fetched first; without its native library the full package was taken.
        assertEquals(Arrays.asList("/v5/update.ini", "/apk/package.patch", "/apk/package.apk"), server.getPaths());

        UpdateInfo announced = null;
        List<Intent> broadcasts = org.robolectric.Shadows.shadowOf(app).getBroadcastIntents();
        for (Intent sent : broadcasts) {
            if (UpdateService.EVENT_FILE_DOWNLOADED.equals(sent.getAction())) {
                assertEquals(app.getPackageName(), sent.getPackage());
                announced = sent.getParcelableExtra(UpdateService.STATUS_UPDATE_INFO_TAG);
            }
        }
        assertEquals("3.6.0", announced.versionName);
        assertEquals(downloaded.getAbsolutePath(), announced.sourcePath);
    }

    @Test
    public void serverBuildNotAboveInstalledBuildDownloadsNothing() throws Exception {
        Application app = RuntimeEnvironment.application;
        server = UpdateServer.start(0, app.getPackageName(), "3.5.1", 1024, new byte[] {1}, null);

        runSession(UpdateService.UPDATE_ACTION_UPDATE);

        assertEquals(Arrays.asList("/v5/update.ini"), server.getPaths());
        assertFalse(new File(app.getFilesDir(), "update/" + app.getPackageName() + "_1024.apk").exists());
    }

    /** Runs one session on UpdateService against the stand-in, then stops the service. */
    private void runSession(String action) throws InterruptedException {
        ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class).create();
        UpdateService service = controller.get();
        Intent intent = new Intent(action);
        intent.putExtra(UpdateService.UPDATE_SESSION_ID_TAG, "s1");
        intent.putExtra(UpdateService.OPT_V5_SERVER_TAG, server.iniUrl());
        service.onStart(intent, 1);

        long deadline = System.currentTimeMillis() + 20000;
        while (!UpdateService.getUpdater(service).isAllFinished() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(UpdateService.getUpdater(service).isAllFinished());
        controller.destroy();
    }
}
