/*
 * Network listener for NetworkService that starts the report timer on each connectivity change,
 * using the configured upload limit. Screen events are ignored.
 */
package unnamed;

import com.qihoo.sdk.report.network.NetworkService;

public class NetworkChangeListener2 implements NetworkChangeListener {
	final NetworkService service;

	public NetworkChangeListener2(NetworkService service) {
		this.service = service;
	}

	@Override
	public void onConnectivityChanged(boolean connected, int networkType) {
		Logger2.log("NetworkService", "当前网络名称：" + networkType);

		long uploadLimit = ConfigStore.getUploadLimit(service);

		// start returns at once if the timer is already running, so repeated changes do not reset
		// its counter.
		ReportTimer.getInstance(this.service).start(uploadLimit);
	}

	@Override
	public void onScreenOn(boolean connected, int networkType) {
	}

	@Override
	public void onScreenOff(boolean connected, int networkType) {
	}
}
