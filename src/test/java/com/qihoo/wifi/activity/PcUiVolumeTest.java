package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.SeekBar;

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

/** The volume screen shows the PC's volume and sets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiVolumeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void showsThePcVolumeAndAPresetSetsIt() throws Exception {
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        SeekBar bar = (SeekBar) volume.findViewById(R.id.volume_seekbar);
        assertTrue(PcUiSession.waitFor(() -> bar.getProgress() == 50));

        volume.findViewById(R.id.volumeHigh).performClick();
        assertEquals(80, bar.getProgress());
        assertTrue(PcUiSession.waitFor(() -> session.pc.volume() == 80));

        bar.setProgress(35);
        assertTrue(PcUiSession.waitFor(() -> session.pc.volume() == 35));
    }
}
