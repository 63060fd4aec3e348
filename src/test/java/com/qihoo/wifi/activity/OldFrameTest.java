package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.fragment.PCFragment;
import com.qihoo.wifi.fragment.WiFiFragment;
import com.qihoo.wifi.fragment.WiFiOffFragment;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.model.FileInfo;

import java.io.File;
import java.lang.reflect.Field;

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

import unnamed.DownloadPathManager;
import unnamed.WatchServiceMgr;

/**
 * The old frame (FrameActivity): side menu and the tabs of the older app, over the live watch
 * session and the PC stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldFrameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void folders() throws Exception {
        new File(tmp.getRoot(), "pc/C/Users/Lumo/Desktop").mkdirs();
        // The app's save folder, as WifiApp sets it up at start.
        DownloadPathManager.init(tmp.newFolder("phone").getAbsolutePath());
    }

    @After
    public void close() throws Exception {
        if (session != null) {
            session.close();
        }
        setStatic(WatchServiceMgr.class, "instance", null);
        setStatic(WifiApp.class, "_context", null);
        WifiApp.mainProcess = false;
    }

    private void pair() throws Exception {
        session = new PcUiSession(new File(tmp.getRoot(), "pc"));
        assertTrue(PcUiSession.waitFor(() -> WatchServiceMgr.getInstance().getLumoInfo() != null));
    }

    private static Fragment currentTab(FrameActivity frame) {
        return frame.tabHostFragment.tabs.getCurrentFragment();
    }

    /** The next started activity of the given class, skipping others (the daily update check). */
    private static Intent started(FrameActivity frame, Class<?> type) {
        Intent next;
        while ((next = shadowOf(frame).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void wifiTabShowsThePcWifiFigures() throws Exception {
        pair();
        session.pc.addClient("Mi 9", "aa:bb:cc:dd:ee:01", "192.168.1.23");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // the tab shows the figures the session holds as it comes up, before its own refresh
        assertEquals("LumoWiFi", ((TextView) currentTab(frame).getView().findViewById(R.id.headerTitle)).getText().toString());
        PcUiSession.idle();

        assertTrue(currentTab(frame) instanceof WiFiFragment);
        assertEquals(View.VISIBLE, frame.findViewById(R.id.radio_pc).getVisibility());
        View wifi = currentTab(frame).getView();
        assertTrue(PcUiSession.waitFor(() -> "LumoWiFi".equals(((TextView) wifi.findViewById(R.id.headerTitle)).getText().toString())));
        // The tab and the session each refresh the PC's figures on their own timer: they agree
        // once both have.
        assertTrue(PcUiSession.waitFor(() -> String.valueOf(WatchServiceMgr.getInstance().getLumoInfo().client)
                .equals(((TextView) wifi.findViewById(R.id.wifi_count)).getText().toString())));
    }

    @Test
    public void pcTabListsThePcAndOpensAFolder() throws Exception {
        pair();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        PcUiSession.idle();
        ((RadioButton) frame.findViewById(R.id.radio_pc)).setChecked(true);
        PcUiSession.idle();
        assertTrue(currentTab(frame) instanceof PCFragment);

        ListView list = (ListView) currentTab(frame).getView().findViewById(R.id.pc_dir_list);
        assertTrue(PcUiSession.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0));
        FileInfo desktop = (FileInfo) list.getAdapter().getItem(0);
        assertEquals("C:/Users/Lumo/Desktop", desktop.path);
        list.performItemClick(null, 0, 0);

        Intent next = started(frame, FileListActivity.class);
        assertEquals("C:/Users/Lumo/Desktop", ((FileInfo) next.getExtras().getParcelable("file")).path);
    }

    @Test
    public void menuWifiRowOpensTheClientList() throws Exception {
        pair();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        PcUiSession.idle();
        ListView menu = (ListView) frame.findViewById(android.R.id.list);
        menu.performItemClick(null, 0, 0);

        assertTrue(started(frame, WiFiClientsActivity.class) != null);
    }

    @Test
    public void withoutAPcShowsTheWifiOffPage() throws Exception {
        setStatic(WifiApp.class, "_context", RuntimeEnvironment.getApplication());
        WifiApp.mainProcess = true;
        setStatic(WatchServiceMgr.class, "instance", null);
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        PcUiSession.idle();

        assertTrue(currentTab(frame) instanceof WiFiOffFragment);
        assertEquals(View.GONE, frame.findViewById(R.id.radio_pc).getVisibility());
        currentTab(frame).getView().findViewById(R.id.btnSetNetwork).performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        while (next != null && !Settings.ACTION_WIFI_SETTINGS.equals(next.getAction())) {
            next = shadowOf(frame).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next.getAction());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
