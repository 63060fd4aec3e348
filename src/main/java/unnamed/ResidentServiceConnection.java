/*
 * On connect, stores the bound interface in AppBootstrap.residentService and calls tick() once,
 * ignoring any error. A disconnect leaves the field as it was.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ResidentServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        AppBootstrap.residentService = ResidentServiceStub.asInterface(service);
        try {
            AppBootstrap.residentService.tick();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
