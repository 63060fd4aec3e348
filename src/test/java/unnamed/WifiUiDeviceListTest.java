package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.qihoo.wifi.fragment.WifiMgrFragment;
import com.qihoo.wifi.main.service.WatchService;

import java.util.ArrayList;
import java.util.List;

import lumo.pc.PcServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The Wi-Fi tab lists the PC hotspot's clients from the PC stand-in; blocking and rate limits reach the PC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiUiDeviceListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheClientsAndSendsBlockAndRateLimit() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiUiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        PcServer pc = PcServer.start(folder.newFolder("pc"));
        pc.addClient("Mi", "aa:bb:cc:dd:ee:01", "192.168.1.23");
        pc.addClient("Pad", "aa:bb:cc:dd:ee:02", "192.168.1.24");
        ServiceController<WatchService> service = WifiUiFixture.startWatch(app);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WifiMgrFragment fragment = new WifiMgrFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            // the PC answers the probe: online, not yet allowed; the tab offers "connect PC"
            for (int i = 0; i < 100 && WatchServiceMgr.getInstance().getStateCode() != 2; i++) {
                WifiUiFixture.runFor(100);
            }
            WifiUiFixture.runFor(1200);
            assertEquals(View.VISIBLE, WifiMgrFragment.getActionButton(fragment).getVisibility());
            WifiMgrFragment.getActionButton(fragment).performClick();

            // the owner grants rights; the list polled from the PC shows its clients
            DeviceListAdapter adapter = WifiMgrFragment.getDeviceAdapter(fragment);
            for (int i = 0; i < 100 && find(adapter, "Pad") == null; i++) {
                WifiUiFixture.runFor(100);
            }
            assertEquals(View.VISIBLE, WifiMgrFragment.getDeviceList(fragment).getVisibility());
            assertTrue(clients(adapter, false).contains("Mi"));
            assertTrue(clients(adapter, false).contains("Pad"));

            // a rate limit (upload 100 KB/s, download 200 KB/s) and a block go to the PC and come back in the list
            SelectionController presenter = WifiMgrFragment.getPresenter(fragment);
            presenter.selectRange(find(adapter, "Mi"), 102400, 204800);
            presenter.select(find(adapter, "Pad"));
            for (int i = 0; i < 100 && !clients(adapter, true).contains("Pad"); i++) {
                WifiUiFixture.runFor(100);
            }
            WifiUiFixture.runFor(1200);
            assertEquals("[Pad]", clients(adapter, true).toString());
            assertTrue(!clients(adapter, false).contains("Pad"));
            TransferRecord mi = find(adapter, "Mi");
            assertEquals(102400, mi.index);
            assertEquals(204800, mi.size);
        } finally {
            service.destroy();
            pc.stop();
        }
    }

    /** The record of the client named name, or null. */
    private static TransferRecord find(DeviceListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TransferRecord && name.equals(((TransferRecord) item).pendingAction)) {
                return (TransferRecord) item;
            }
        }
        return null;
    }

    /** Names of the listed clients, the blocked ones or the others. */
    private static List<String> clients(DeviceListAdapter adapter, boolean blocked) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TransferRecord && ((TransferRecord) item).showNotification == blocked) {
                names.add(((TransferRecord) item).pendingAction);
            }
        }
        return names;
    }
}
