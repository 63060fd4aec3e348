package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

import unnamed.TransferRecord;

/** The old client list: shows the hotspot's clients and blocks one on the PC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldWiFiClientsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
        session.pc.addClient("Mi 9", "aa:bb:cc:dd:ee:01", "192.168.1.23");
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    private static int rowOf(ListView list, String mac) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (mac.equals(((TransferRecord) list.getAdapter().getItem(i)).filePath)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listsClientsAndBlocksOne() throws Exception {
        WiFiClientsActivity clients = Robolectric.buildActivity(WiFiClientsActivity.class).setup().get();
        ListView list = (ListView) clients.findViewById(R.id.list);
        assertTrue(PcUiSession.waitFor(() -> rowOf(list, "aa:bb:cc:dd:ee:01") >= 0));
        assertEquals(View.VISIBLE, clients.findViewById(R.id.headerTextBtn).getVisibility());

        int row = rowOf(list, "aa:bb:cc:dd:ee:01");
        ViewGroup rowView = (ViewGroup) list.getAdapter().getView(row, null, list);
        assertTrue(((TextView) rowView.getChildAt(1)).getText().toString().contains("192.168.1.23"));
        rowView.getChildAt(0).performClick();

        assertTrue(PcUiSession.waitFor(() -> rowOf(list, "aa:bb:cc:dd:ee:01") < 0));
    }
}
