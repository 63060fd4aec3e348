package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.GridView;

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

/** The old remote-control grid: an entry opens its remote screen, close ends the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldSuperRemoteTest {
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
    public void entryOpensItsScreenAndCloseFinishes() throws Exception {
        SuperRemoteActivity remote = Robolectric.buildActivity(SuperRemoteActivity.class).setup().get();
        GridView grid = (GridView) remote.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(PlayerCtrlActivity.class.getName(),
                shadowOf(remote).getNextStartedActivity().getComponent().getClassName());

        remote.findViewById(R.id.button_close).performClick();
        assertEquals(true, remote.isFinishing());
    }
}
