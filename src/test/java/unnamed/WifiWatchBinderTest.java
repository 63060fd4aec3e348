package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.wifi.main.service.WatchService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The UI process reaches WatchService (in :server) only through its binder: calls and callbacks
 * cross as Parcels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiWatchBinderTest {

    @Test
    public void listenerAddedInTheUiProcessHearsTheServiceState() throws Exception {
        Application app = WifiFixture.startApp(true);
        WifiFixture.joinWifi(app, "LumoWiFi", "12:34:56:78:9a:bc");
        VolleyQueues.initQueues(app);
        ServiceController<WatchService> controller = Robolectric.buildService(WatchService.class).create();
        final IBinder service = controller.get().onBind(new Intent());
        // What another process holds: a binder that only forwards transactions.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WatchService.class), remote);

        final List<Integer> states = new ArrayList<Integer>();
        WatchServiceMgr mgr = WatchServiceMgr.getInstance();
        mgr.addScanListener(new StateListener() {
            @Override
            public void onStateChange(int state) {
                states.add(state);
            }

            @Override
            public void onRssiChange(int rssi) {
            }
        });
        mgr.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mgr.watchService instanceof WatchServiceInterface.Proxy);

        // asking the PC for rights shows state 3 (authorising) while the request is out
        mgr.authenticate();
        assertTrue(states.contains(3));
        assertEquals(3, mgr.getStateCode());
        controller.destroy();
    }
}
