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
		WatchService.setStateListener(service, listener);
	}

	@Override
	public void registerUdpListener(NetworkListener listener) {
		WatchService.setUdpListener(service, listener);
	}

	@Override
	public void registerDataListener(WatchDataListener listener) {
		WatchService.setDataListener(service, listener);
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
		return WatchService.getStateTracker(service).getState();
	}

	@Override
	public int getUdpPort() {
		return WatchService.getUdpServer(service).getPort();
	}

	@Override
	public void connectLine() {
		WatchService.getConnector(service).connectLine();
	}

	@Override
	public void authenticate() {
		WatchService.getConnector(service).authenticate();
	}

	@Override
	public void requestLumoInfo() {
		WatchService.getConnector(service).requestLumoInfo();
	}
}
