package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.qihoo.wifi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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
import unnamed.PrefsUtil;

/** The shake overlay (LauncherShortcuts' shortcut) shows what the PC shook and leaves on close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldTransparentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    private File phone;

    /** Pairs with the PC and sets the phone's save folder, as the app's start does. */
    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
        // On the phone's external storage, with room for a download (the downloader checks it first).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // SDCardUtils (the downloader's space check) keeps the external root it saw first in this
        // JVM, so the save folder and its free space are placed there.
        File storage = new File(SDCardUtils.rootPath);
        phone = new File(storage, "360WiFi");
        phone.mkdirs();
        ShadowStatFs.registerStats(storage, 100000, 50000, 50000);
        SDCardUtils.sdCardStats = null;
        PrefsUtil.putString2(session.context, "file_path", phone.getPath());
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
    public void showsTheShakenTextAndClosesOnTheCloseButton() throws Exception {
        session.pc.shakeText("hello from the PC");
        TransparentActivity overlay = Robolectric.buildActivity(TransparentActivity.class, new Intent()).setup().get();

        assertTrue(PcUiSession.waitFor(() -> overlay.findViewById(R.id.tv_at_texttype) != null));
        TextView card = (TextView) overlay.findViewById(R.id.tv_at_texttype);
        assertEquals("hellofromthePC", card.getText().toString());

        overlay.findViewById(R.id.ib_at_close).performClick();
        assertTrue(PcUiSession.waitFor(overlay::isFinishing));
    }

    @Test
    public void downloadsTheShakenFileToThePhone() throws Exception {
        File pcFile = new File(tmp.getRoot(), "C/docs/report.txt");
        pcFile.getParentFile().mkdirs();
        Files.write(pcFile.toPath(), "quarterly numbers".getBytes(StandardCharsets.UTF_8));
        session.pc.shakeFiles("C:/docs/report.txt");
        TransparentActivity overlay = Robolectric.buildActivity(TransparentActivity.class, new Intent()).setup().get();
        assertTrue(PcUiSession.waitFor(() -> overlay.findViewById(R.id.tv_at_defaultfilename) != null));
        assertEquals("report.txt", ((TextView) overlay.findViewById(R.id.tv_at_defaultfilename)).getText().toString());

        TextView bottom = (TextView) overlay.findViewById(R.id.tv_at_downloading);
        assertEquals("下载到手机", bottom.getText().toString());
        bottom.performClick();
        assertTrue(PcUiSession.waitFor(() -> "已下载到手机".equals(bottom.getText().toString())));
        assertEquals("quarterly numbers", new String(Files.readAllBytes(new File(phone, "files/report.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void shortcutRequestGetsAShortcutToTheOverlay() {
        Activity shortcuts = Robolectric.buildActivity(LauncherShortcuts.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        ShadowActivity shadow = shadowOf(shortcuts);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent target = shadow.getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(TransparentActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(shortcuts.isFinishing());
    }
}
