/*
 * Stop listener that shuts down the owning task's NetworkService when the report timer stops,
 * unless that service is already destroyed.
 */
package unnamed;

import com.qihoo.sdk.report.network.NetworkService;

class NetworkStopCallback implements ReportStopListener {
	final NetworkServiceTask owner;

	NetworkStopCallback(NetworkServiceTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStop() {
		if (NetworkService.isDestroyed(this.owner.service))
			return;

		this.owner.service.stopSelf();
	}
}
