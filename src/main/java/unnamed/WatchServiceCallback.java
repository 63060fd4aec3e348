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
		WatchService.getStateTracker(service).onNetworkInfoChanged(info);
		WatchService.getUdpServer(service).onNetworkChanged(info);
	}

	@Override
	public void onWifiState(int state) {
		WatchService.getStateTracker(service).onWifiStateChanged(state);
	}

	@Override
	public void onRssiChanged() {

	}

	@Override
	public void showStatus(int rssi) {
		WatchService.getStateTracker(service).updateState(rssi);
	}

	@Override
	public void showError(int rssi) {
		if (WatchService.getStateListener(service) != null) {
			try {
				WatchService.getStateListener(service).onRssiChanged(rssi);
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

		if (WatchService.getStateListener(service) != null) {
			try {
				WatchService.getStateListener(service).onWifiStateChanged(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		WatchService.getConnector(service).requestLumoInfo();
	}

	@Override
	public void showPort(int state) {
		if(WatchService.getUdpListener(service) != null) {
			try {
				WatchService.getUdpListener(service).onWifiStateSettled(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		WatchService.getConnector(service).connectLine();

	}

	@Override
	public void showStopped() {
		if(WatchService.getUdpListener(service) != null) {
			try {
				WatchService.getUdpListener(service).onScanStarted();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showRemoteOnline() {
		WatchService.getConnector(service).connectLine();
	}
}
