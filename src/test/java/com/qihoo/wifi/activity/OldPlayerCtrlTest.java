package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qihoo.wifi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old player remote: each button sends its command to the PC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldPlayerCtrlTest {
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
    public void buttonsDriveThePcPlayer() throws Exception {
        PlayerCtrlActivity player = Robolectric.buildActivity(PlayerCtrlActivity.class).setup().get();
        int[] buttons = {R.id.playerctrl_play, R.id.playerctrl_volup, R.id.playctrl_voldown, R.id.playctrl_pre, R.id.playctrl_next};
        for (int id : buttons) {
            player.findViewById(id).performClick();
        }
        assertTrue(PcUiSession.waitFor(() -> session.pc.actions().size() == 5));
        // The requests go out on the HTTP queue's several threads, so they may reach the PC in
        // any order.
        List<String> actions = new ArrayList<>(session.pc.actions());
        Collections.sort(actions);
        assertEquals(Arrays.asList("player next", "player play", "player pre", "player voldown", "player volup"),
                actions);
    }
}
