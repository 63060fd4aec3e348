package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.wifi.R;
import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old blacklist: shows the devices the PC blocks and unblocks one on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldBlackListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
        session.pc.addClient("Mi 9", "aa:bb:cc:dd:ee:01", "192.168.1.23");
        // Blocked on the PC's side, as its own console would.
        try (InputStream in = new URL(session.pc.api() + "/cgi/wifi_operate.mo?mac=aa:bb:cc:dd:ee:01&ip=192.168.1.23&name=Mi&type=2").openStream()) {
            in.read();
        }
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void listsBlockedDevicesAndUnblocksOnTap() throws Exception {
        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        SwipeListView list = (SwipeListView) blackList.findViewById(R.id.list);
        assertTrue(PcUiSession.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(View.GONE, blackList.findViewById(R.id.view_empty).getVisibility());

        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).performClick();

        assertTrue(PcUiSession.waitFor(() -> list.getAdapter().getCount() == 0));
        assertTrue(PcUiSession.waitFor(() -> blackList.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE));
    }
}
