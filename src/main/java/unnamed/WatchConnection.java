package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class WatchConnection implements ServiceConnection {
	final WatchServiceMgr owner;

	WatchConnection(WatchServiceMgr owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.watchService = WatchServiceInterface.asInterface(service);

		try {
			owner.watchService.registerStateListener(owner.wifiStateCallback);
			owner.watchService.registerUdpListener(owner.networkStateCallback);
			owner.watchService.registerDataListener(owner.watchEventSink);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.watchService = null;
	}
}
