package unnamed;

import android.net.NetworkInfo;
import android.os.RemoteException;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.main.service.WatchService;

public class WatchServiceCallback implements ConnectionView {
	final WatchService service;

	public WatchServiceCallback(WatchService service) {
		this.service = service;
	}

	@Override
	public void onScanResults() {

	}

	@Override
	public void onSupplicantState() {

	}

	@Override
	public void onNetworkInfo(NetworkInfo info) {
		WatchService.getDataSync(service).onNetworkInfoChanged(info);
		WatchService.getPrimaryWorker(service).onNetworkChanged(info);
	}

	@Override
	public void onWifiState(int state) {
		WatchService.getDataSync(service).onWifiStateChanged(state);
	}

	@Override
	public void onRssiChanged() {

	}

	@Override
	public void showStatus(int rssi) {
		WatchService.getDataSync(service).updateState(rssi);
	}

	@Override
	public void showError(int rssi) {
		if (WatchService.getWifiCache(service) != null) {
			try {
				WatchService.getWifiCache(service).onRssiChanged(rssi);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showState(int state) {
		if (state == 0)
			LumoState.getInstance().setLumo((Lumo) null);

		if (state == 0 || state == 2)
			WifiNotifier.getInstance().cancelNotification();

		if (state == 4 && SettingsPrefs.loadFlag(WifiApp.getContext(),
				"notification", true))
			WifiNotifier.getInstance().showNotification();

		if (WatchService.getWifiCache(service) != null) {
			try {
				WatchService.getWifiCache(service).onWifiStateChanged(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		WatchService.getNetworkMonitor(service).requestLumoInfo();
	}

	@Override
	public void showPort(int state) {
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

		WatchService.getNetworkMonitor(service).connectLine();

	}

	@Override
	public void showStopped() {
		if(WatchService.getConnectionState(service) != null) {
			try {
				WatchService.getConnectionState(service).onScanStarted();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showRemoteOnline() {
		WatchService.getNetworkMonitor(service).connectLine();
	}
}
