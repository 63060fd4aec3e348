package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.qihoo.wifi.R;

import java.io.File;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** The slide remote waits for the slide program; the screen capture is fetched and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiRemoteTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.newFolder("pc"));
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void slideRemoteWaitsForTheSlideProgramThenSendsKeys() throws Exception {
        PPTActivity ppt = Robolectric.buildActivity(PPTActivity.class).setup().get();
        assertTrue(PcUiSession.waitFor(() -> ppt.findViewById(R.id.ppt_preview_inexist).getVisibility() == View.VISIBLE));
        session.pc.setProcess("ppt", true);
        assertTrue(PcUiSession.waitFor(() -> ppt.findViewById(R.id.ppt_preview).getVisibility() == View.VISIBLE));

        ppt.findViewById(R.id.btn_next_ppt).performClick();
        JSONObject key = session.pc.await(2011, 5000);
        assertNotNull(key);
        assertEquals(40, key.getJSONObject("dt").getInt("key"));
    }

    @Test
    public void screenCaptureIsShownAndSavedAsPng() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The download root on the phone's storage, as WifiApp sets it up, with room to save.
        File downloads = tmp.newFolder("phone");
        session.saveTo(downloads);
        ScreenShotActivity shot = Robolectric.buildActivity(ScreenShotActivity.class).setup().get();
        PhotoView photo = (PhotoView) shot.findViewById(R.id.image);
        assertTrue(PcUiSession.waitFor(() -> !ScreenShotActivity.getCaptureDialog(shot).isShowing()));
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        shot.findViewById(R.id.right_btn).performClick();
        File saved = new File(downloads, "file");
        // The toast naming the saved path comes after the file is written and closed.
        assertTrue(PcUiSession.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(".png")));
        assertEquals(1, saved.list().length);
        File png = saved.listFiles()[0];
        assertTrue(png.getName().matches("pc_snapshot_\\d+\\.png"));
        byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
        assertEquals("PNG", new String(bytes, 1, 3, "US-ASCII"));
    }

    @Test
    public void screenCaptureThatCannotBeFetchedSaysSo() throws Exception {
        session.pc.stop();
        ScreenShotActivity shot = Robolectric.buildActivity(ScreenShotActivity.class).setup().get();
        assertTrue(PcUiSession.waitFor(() -> !ScreenShotActivity.getCaptureDialog(shot).isShowing()));
        assertEquals(View.VISIBLE, ScreenShotActivity.getTipView(shot).getVisibility());
        assertEquals("无法加载电脑屏幕", ScreenShotActivity.getTipView(shot).getText().toString());
    }
}
