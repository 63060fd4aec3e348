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
	public void registerStateListener(WatchStateListener listener) {
		WatchService.setWifiCache(service, listener);
	}

	@Override
	public void registerUdpListener(NetworkListener listener) {
		WatchService.setConnectionState(service, listener);
	}

	@Override
	public void registerDataListener(WatchDataListener listener) {
		WatchService.setScanResult(service, listener);
	}

	@Override
	public Lumo getLumo() {
		return LumoState.getInstance().getLumo();
	}

	@Override
	public LumoInfo getLumoInfo() {
		return LumoState.getInstance().getInfo();
	}

	@Override
	public int getStateCode() {
		return WatchService.getDataSync(service).getState();
	}

	@Override
	public int getUdpPort() {
		return WatchService.getPrimaryWorker(service).getPort();
	}

	@Override
	public void connectLine() {
		WatchService.getNetworkMonitor(service).connectLine();
	}

	@Override
	public void authenticate() {
		WatchService.getNetworkMonitor(service).authenticate();
	}

	@Override
	public void requestLumoInfo() {
		WatchService.getNetworkMonitor(service).requestLumoInfo();
	}
}
