package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.PopupWindow;

import com.qihoo.wifi.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The power screen: each timer and the screen lock reach the PC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiShutDownTest {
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

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void everyTimerShutsThePcDownAfterItsTime() throws Exception {
        ShutDownActivity shutDown = Robolectric.buildActivity(ShutDownActivity.class).setup().get();
        int[] buttons = {R.id.button10seconds, R.id.button30minutes, R.id.button1hour, R.id.button2hours, R.id.button4hours};
        for (int i = 0; i < buttons.length; i++) {
            shutDown.findViewById(R.id.shutdown).performClick();
            PopupWindow timers = latestPopup();
            assertTrue(timers.isShowing());
            timers.getContentView().findViewById(buttons[i]).performClick();
            assertTrue(!timers.isShowing());
            final int count = i + 1;
            assertTrue(PcUiSession.waitFor(() -> session.pc.actions().size() == count));
        }
        assertEquals(Arrays.asList("shutdown 10", "shutdown 1800", "shutdown 3600", "shutdown 7200", "shutdown 14400"),
                session.pc.actions());
    }

    @Test
    public void confirmedLockLocksThePcAndCloses() throws Exception {
        ShutDownActivity shutDown = Robolectric.buildActivity(ShutDownActivity.class).setup().get();
        shutDown.findViewById(R.id.lock).performClick();
        latestPopup().getContentView().findViewById(R.id.ok_btn).performClick();
        assertTrue(PcUiSession.waitFor(shutDown::isFinishing));
        assertEquals(Arrays.asList("lock"), session.pc.actions());
    }
}
