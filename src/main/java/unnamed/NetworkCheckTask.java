/*
 * Background job that runs the network diagnostic for a URL on port 80. If that produced an event,
 * the event is saved through DataUploader at level L5.
 */
package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

import org.json.JSONObject;

final class NetworkCheckTask implements Runnable {
	final Context context;
	final String url;

	NetworkCheckTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		JSONObject result = NetworkChecker.checkNetwork(this.context, this.url, 80);
		if (result != null)
			DataUploader.saveEvent(this.context, result, false, QHStatAgent.DataUploadLevel.L5);
	}
}
