package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.fragment.PcMgrFragment;
import com.qihoo.wifi.model.FileInfo;
import com.qihoo.wifi.view.CustomViewPager;

import java.io.File;

import unnamed.DaoManager;
import unnamed.WatchServiceMgr;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The PC tab and "my computer": the PC's roots, the tools menu and the rights gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiPcMgrTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void pcTabShowsThePcRootsAndOpensTheTools() throws Exception {
        new File(tmp.getRoot(), "C/Users/Lumo/Desktop").mkdirs();
        new File(tmp.getRoot(), "D").mkdirs();
        session = new PcUiSession(tmp.getRoot());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PcMgrFragment tab = new PcMgrFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // desktop, C:, D: and the upload tile
        assertTrue(PcUiSession.waitFor(() -> PcMgrFragment.getRecyclerAdapter(tab).getItemCount() == 4));

        RecyclerView roots = (RecyclerView) tab.getView().findViewById(R.id.recycler);
        roots.measure(0, 0);
        roots.layout(0, 0, 1080, 1920);
        roots.getChildAt(1).performClick();
        Intent browse = shadowOf(host).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("C:", ((FileInfo) browse.getParcelableExtra("file")).path);
        assertTrue(browse.getBooleanExtra("isSysDisk", false));

        GridView tools = (GridView) tab.getView().findViewById(R.id.grid);
        assertEquals(5, tools.getAdapter().getCount());
        Class<?>[] screens = {ScreenShotActivity.class, ShutDownActivity.class, TouchActivity.class, PPTActivity.class, VolumeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tools.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myComputerListsTheRootsOnceThePcGaveRights() throws Exception {
        new File(tmp.getRoot(), "C/Users/Lumo/Desktop").mkdirs();
        session = new PcUiSession(tmp.getRoot());
        MyComputerActivity computer = Robolectric.buildActivity(MyComputerActivity.class).setup().get();
        GridView grid = (GridView) computer.findViewById(R.id.view_grid);
        assertFalse(computer.isFinishing());
        assertTrue(PcUiSession.waitFor(() -> grid.getAdapter().getCount() == 3));
    }

    @Test
    public void myComputerClosesWithoutRights() throws Exception {
        session = new PcUiSession(tmp.getRoot(), false);
        MyComputerActivity computer = Robolectric.buildActivity(MyComputerActivity.class).setup().get();
        assertTrue(computer.isFinishing());
        assertEquals(computer.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainTabsStayLockedUntilThePcGivesRights() throws Exception {
        session = new PcUiSession(tmp.getRoot(), false);
        DaoManager.init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = MainActivity.getViewPager(main);
        android.view.View pcTab = MainActivity.getIconIndicator(main).findViewWithTag(2);

        pcTab.performClick();
        assertEquals(main.getString(R.string.wifi_change_for_is_not_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        // "connect PC": the owner grants rights (state 4), and the tab opens
        WatchServiceMgr.getInstance().authenticate();
        assertTrue(PcUiSession.waitFor(() -> WatchServiceMgr.getInstance().getStateCode() == 4));
        pcTab.performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}
