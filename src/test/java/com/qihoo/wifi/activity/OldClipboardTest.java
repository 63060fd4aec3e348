package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old clipboard screen: it shows the PC's clipboard history, and clear empties it on the PC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldClipboardTest {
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
    public void showsHistoryAndClearEmptiesIt() throws Exception {
        session.pc.copy("first text");
        session.pc.copy("second text");
        ClipboardActivity clipboard = Robolectric.buildActivity(ClipboardActivity.class).setup().get();
        ListView list = (ListView) clipboard.findViewById(R.id.list);
        assertTrue(PcUiSession.waitFor(() -> clipboard.clipItems.size() == 2));
        // the header row, then the texts newest first, then the footer row
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("second text", ((TextView) list.getChildAt(1).findViewById(R.id.clipText)).getText().toString());
        assertEquals("first text", ((TextView) list.getChildAt(2).findViewById(R.id.clipText)).getText().toString());
        assertEquals(View.GONE, clipboard.findViewById(R.id.empty).getVisibility());

        PcUiSession.waitFor(() -> ClipboardActivity.getFooterView(clipboard).getVisibility() == View.VISIBLE);
        ClipboardActivity.getFooterView(clipboard).findViewById(R.id.btnClear).performClick();
        assertTrue(PcUiSession.waitFor(() -> clipboard.clipItems.isEmpty()));
        assertEquals(Collections.emptyList(), session.pc.clips());
        assertEquals(View.VISIBLE, clipboard.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, ClipboardActivity.getFooterView(clipboard).getVisibility());
    }
}
