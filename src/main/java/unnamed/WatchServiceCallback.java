package unnamed;

import android.net.NetworkInfo;
import android.os.RemoteException;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.main.service.WatchService;

public class WatchServiceCallback implements WatchCallback {
	final WatchService service;

	public WatchServiceCallback(WatchService service) {
		this.service = service;
	}

	@Override
	public void onScan() {

	}

	@Override
	public void onSupplicantStateChanged() {

	}

	@Override
	public void onNetworkStateChanged(NetworkInfo info) {
		WatchService.getDataSync(service).onNetworkStateChanged(info);
		WatchService.getPrimaryWorker(service).onNetworkStateChanged(info);
	}

	@Override
	public void onDataStateChanged(int state) {
		WatchService.getDataSync(service).onDataStateChanged(state);
	}

	@Override
	public void onConnectivityChanged() {

	}

	@Override
	public void onRssiChanged(int rssi) {
		WatchService.getDataSync(service).onRssiChanged(rssi);
	}

	@Override
	public void onSecondaryRssiChanged(int rssi) {
		if (WatchService.getSecondaryWorker(service) != null) {
			try {
				WatchService.getSecondaryWorker(service).onRssiChanged(rssi);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWifiStateChanged(int state) {
		if (state == 0)
			LumoManager.getInstance().setLumo((Lumo) null);

		if (state == 0 || state == 2)
			NotificationHelper.getInstance().cancelNotification();

		if (state == 4 && SettingsHelper.loadFlag(WifiApp.getContext(),
				"notification", true))
			NotificationHelper.getInstance().showNotification();

		if (WatchService.getSecondaryWorker(service) != null) {
			try {
				WatchService.getSecondaryWorker(service).onWifiStateChanged(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		WatchService.getNetworkMonitor(service).reset();
	}

	@Override
	public void onWifiStateSettled(int state) {
		if(WatchService.getConnectionState(service) != null) {
			try {
				WatchService.getConnectionState(service).onWifiStateSettled(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		WatchService.getNetworkMonitor(service).startWatch();

	}

	@Override
	public void onScanStarted() {
		if(WatchService.getConnectionState(service) != null) {
			try {
				WatchService.getConnectionState(service).onScanStarted();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onConnectionSettled() {
		WatchService.getNetworkMonitor(service).startWatch();
	}
}
