package unnamed;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.main.service.WatchService;

public class WatchBinder extends WatchServiceInterface {

	final WatchService service;

	private WatchBinder(final WatchService service) {
		this.service = service;
	}

	// the callback argument is not used
	public WatchBinder(WatchService service, WatchServiceCallback callback) {
		this(service);
	}

	@Override
	public void registerStateListener(WifiStateListener listener) {
		WatchService.setWifiCache(service, listener);
	}

	@Override
	public void registerUdpListener(NetworkListener listener) {
		WatchService.setConnectionState(service, listener);
	}

	@Override
	public void registerDataListener(ScanResultListener listener) {
		WatchService.setScanResult(service, listener);
	}

	@Override
	public Lumo getLumo() {
		return LumoManager.getInstance().getLumo();
	}

	@Override
	public LumoInfo getLumoInfo() {
		return LumoManager.getInstance().getInfo();
	}

	@Override
	public int getStateCode() {
		return WatchService.getDataSync(service).getStateCode();
	}

	@Override
	public int getDownloadProgress() {
		return WatchService.getPrimaryWorker(service).getDownloadProgress();
	}

	@Override
	public void startWatch() {
		WatchService.getNetworkMonitor(service).startWatch();
	}

	@Override
	public void stopWatch() {
		WatchService.getNetworkMonitor(service).stopWatch();
	}

	@Override
	public void reset() {
		WatchService.getNetworkMonitor(service).reset();
	}
}
