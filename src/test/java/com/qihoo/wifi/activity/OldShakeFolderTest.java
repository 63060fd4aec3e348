package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.qihoo.wifi.lumo.LumoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import com.qihoo.wifi.until.SDCardUtils;

import unnamed.DownloadManager;
import unnamed.DownloadPathManager;
import unnamed.FolderContent;
import unnamed.LumoContent;

/** A folder the PC shook is walked on the PC, sub-folders included, and its files are downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldShakeFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;
    private File phone;

    @Before
    public void pair() throws Exception {
        File share = new File(tmp.getRoot(), "pc/C/share");
        new File(share, "sub").mkdirs();
        Files.write(new File(share, "a.txt").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(share, "sub/b.txt").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        session = new PcUiSession(new File(tmp.getRoot(), "pc"));
        // The app's save folder on external storage with room for downloads, as the app's start sets it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // SDCardUtils (the downloader's space check) keeps the external root it saw first in this
        // JVM, so the save folder and its free space are placed there.
        File storage = new File(SDCardUtils.rootPath);
        phone = new File(storage, "360WiFi");
        phone.mkdirs();
        ShadowStatFs.registerStats(storage, 100000, 50000, 50000);
        SDCardUtils.sdCardStats = null;
        DownloadPathManager.init(phone.getPath());
        ((AtomicReference<?>) ReflectionHelpers.getStaticField(DownloadManager.class, "instance")).set(null);
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
        ((AtomicReference<?>) ReflectionHelpers.getStaticField(DownloadManager.class, "instance")).set(null);
        ReflectionHelpers.setStaticField(DownloadPathManager.class, "instance", null);
        // The save folder is outside the test's temporary folder: it goes too.
        if (phone != null) {
            try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(phone.toPath())) {
                walk.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    @Test
    public void downloadsEveryFileOfTheShakenFolder() throws Exception {
        LumoData shaken = new LumoData("", "folder", new LumoContent(new FolderContent("C:/share")));
        ShakeFolderActivity screen = Robolectric.buildActivity(ShakeFolderActivity.class,
                new Intent().putExtra("lumodata", shaken)).setup().get();

        File a = new File(phone, "files/a.txt");
        File b = new File(phone, "files/b.txt");
        assertTrue(PcUiSession.waitFor(() -> a.isFile() && b.isFile() && b.length() == 6 && a.length() == 5));
        assertEquals("first", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(b.toPath()), StandardCharsets.UTF_8));
        assertTrue(screen.isFinishing());
    }
}
