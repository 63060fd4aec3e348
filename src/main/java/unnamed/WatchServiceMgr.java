package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.main.service.WatchService;

import java.util.ArrayList;

public class WatchServiceMgr {
	private static WatchServiceMgr instance;

	ArrayList statusListeners;
	ArrayList scanListeners;
	ArrayList connectListeners;
	WifiManager wifiManager;
	WifiInfo wifiInfo;
	NetworkInfo.DetailedState detailedState;
	RemoteWatchService watchService;
	LumoStateDispatcher wifiStateCallback;
	UdpStateDispatcher networkStateCallback;
	WifiEventSink watchEventSink;

	private ServiceConnection connection;
	private BroadcastReceiver receiver;
	private Context context;

	public static WatchServiceMgr getInstance() {
		if (!WifiApp.mainProcess) {
			throw new RuntimeException("the WatchServiceMgr must be run in UI process!");
		}
		if (instance == null)
			instance  = new WatchServiceMgr(WifiApp.getContext());
		return instance;
	}

	private WatchServiceMgr(Context context) {
		this.connection = new WatchConnection(this);
		this.receiver = new WifiStateReceiver(this);
		this.context = context;

		wifiStateCallback = new LumoStateDispatcher(this);
		networkStateCallback = new UdpStateDispatcher(this);
		watchEventSink = new WifiEventSink(this);

		statusListeners = new ArrayList();
		scanListeners = new ArrayList();
		connectListeners = new ArrayList();

		wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null && wifiManager.isWifiEnabled()) {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				wifiInfo = this.wifiManager.getConnectionInfo();
				detailedState = info.getDetailedState();
			}
		}	}

	public void start(){
		Intent intent = new Intent();
		intent.setClass(context, WatchService.class);
		context.startService(intent);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.SCAN_RESULTS");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		filter.addAction("android.net.wifi.RSSI_CHANGED");
		context.registerReceiver(receiver, filter);

	}

	public void addStatusListener(WatchListener listener) {
		if (listener != null) {
			if (!statusListeners.contains(listener)){
				statusListeners.add(listener);
			}
		}
	}

	public void removeStatusListener(WatchListener listener) {
		if (listener != null) statusListeners.remove(listener);
	}

	public void addScanListener(StateListener callback) {
		if (callback != null) {
			if(!scanListeners.contains(callback))
				scanListeners.add(callback);
		}
	}

	public void removeScanListener(StateListener callback){
		if (callback != null)
			scanListeners.remove(callback);
	}

	/**
	 * @return the Lumo known to the watch service, or null if the service is not bound
	 */
	public Lumo getLumo() {
		Lumo lumo = null;
		if (watchService != null) {
			try {
				lumo = watchService.getLumo();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return lumo;
	}

	/**
	 * @return LumoInfo from the watch service, or null if the service is not bound
	 */
	public LumoInfo getLumoInfo() {
		LumoInfo info = null;
		if (watchService != null) {
			try {
				info = watchService.getLumoInfo();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	/** The Wi-Fi connection as last reported (null while Wi-Fi is off). */
	public WifiInfo getConnectionInfo() {
		return wifiInfo;
	}

	/** The Wi-Fi network's detailed state as last reported. */
	public NetworkInfo.DetailedState getDetailedState() {
		return detailedState;
	}

	public int getUdpPort() {
		int port = -1;
		if (watchService != null) {
			try {
				port = watchService.getUdpPort();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return port;
	}

	public int getStateCode() {
		int count = 0;
		if (watchService != null) {
			try {
				count = watchService.getStateCode();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return count;
	}

	public void connectLine() {
		if (watchService != null) {
			try {
				watchService.connectLine();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void authenticate() {
		if (watchService != null) {
			try {
				watchService.authenticate();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void requestLumoInfo() {
		if (watchService != null) {
			try {
				watchService.requestLumoInfo();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
