/*
 * Generates download traffic. It opens the server URL and reads the response in 128-byte chunks,
 * throwing the data away. It stops when the test is cancelled or finished, the data runs out or
 * the network is lost, and then starts another probe on the server address. Each probe bumps a
 * shared session counter. The chain ends once that counter passes 100, the URL is empty, or the
 * network is gone.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.wifi.main.WifiApp;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SpeedProbeTask implements Runnable {
	final SpeedDetectActivity activity;
	private final String url;

	public SpeedProbeTask(SpeedDetectActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
		// The counter is bumped first, so every call uses up one of the 100 sessions even when a
		// later check stops it.
		if (SpeedDetectActivity.incrementSessionCount() <= 100 && !TextUtils.isEmpty(this.url)
				&& !SpeedDetectActivity.isCancelled(this.activity)
				&& !SpeedDetectActivity.isFinished(this.activity)
				&& NetworkChecker2.isNetworkAvailable(WifiApp.getContext())) {
			InputStream stream = null;
			// Any connection or read error ends the chain silently.
			try {
				URL probeUrl = new URL(this.url);
				URLConnection connection = probeUrl.openConnection();
				connection.connect();
				stream = connection.getInputStream();
				if (stream == null) {
				} else {
					byte[] buffer = new byte[128];
					int chunkCount = 0;
					// The read happens in the loop condition, so cancellation is checked before
					// every chunk and the buffer contents are never used.
					while (!SpeedDetectActivity.isCancelled(this.activity)
							&& !SpeedDetectActivity.isFinished(this.activity) && stream.read(buffer) > 0) {
						int nextCount = chunkCount + 1;
						if (chunkCount > 50) {
							// every 50 chunks, stop reading once the network is gone
							if (NetworkChecker2.isNetworkAvailable(WifiApp.getContext())) {
								chunkCount = 0;
								continue;
							}
							break;
						} else {
							chunkCount = nextCount;
							continue;
						}
					}

					if (!SpeedDetectActivity.isCancelled(this.activity)
							&& !SpeedDetectActivity.isFinished(this.activity)
							&& NetworkChecker2.isNetworkAvailable(WifiApp.getContext())) {
						// The next probe runs recursively on this thread's stack, so a chain nests
						// up to about 100 calls deep; it uses the activity's server address, not
						// this task's url.
						new SpeedProbeTask(this.activity, SpeedDetectActivity.getServerAddress()).run();
					}
				}
			} catch (Exception ignored) {
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception ignored1) {
					}
				}
			}
		}
	}
}
